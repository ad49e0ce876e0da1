package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.TutorialCongratsDialog;

/**
 * Goes to the dashboard or to a game, depending on where the tutorial started, and then dismisses
 * the dialog.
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
            if (holder.source.tutorial.settings.isFromDashboard)
            {
                holder.source.tutorial.goToDashboard();
            }
            else
            {
                holder.source.tutorial.goToGame();
            }

            // If navigation throws, this is skipped, the dialog stays open, and the error is
            // printed.
            holder.source.tutorial.congratsDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
