package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.TutorialCongratsDialog;

/**
 * Closes the share screen when it may be closed, otherwise goes on with its tutorial, and then
 * dismisses the dialog.
 */
class CongratsContinueListener implements TutorialCongratsDialog.ContinueListener {

    final ConfirmHolder holder;

    CongratsContinueListener(ConfirmHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onContinue()
    {

        try
        {
            if (Activity_Share.canClose)
            {
                holder.tracker.share.finish();
            }
            else
            {
                holder.tracker.share.startTutorial();
            }

            // If navigation throws, this is skipped, the dialog stays open, and the error is
            // printed.
            holder.tracker.share.pendingTask.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
