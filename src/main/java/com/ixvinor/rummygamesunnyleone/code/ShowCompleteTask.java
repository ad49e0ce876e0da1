package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.widget.FrameLayout;

import app.dialog.TutorialCongratsDialog;

/**
 * Final tutorial step. It records "complete", then shows either the congratulations overlay and
 * dialog or the table.
 */
class ShowCompleteTask implements Runnable {

    final TutorialFinishTimerTask holder;

    ShowCompleteTask(TutorialFinishTimerTask timerTask) {
        this.holder = timerTask;
    }

    @Override
    public void run() {
        // Any failure is printed and swallowed, leaving the current screen as it is.
        try {
            holder.owner.tutorial.trackStep("complete");
            // Show final dialog
            if (holder.owner.tutorial.showCongrats) {
                // The frame is stretched to full width with zero margins before it is shown over
                // the hidden bottom panel.
                FrameLayout.LayoutParams congratsParams = (FrameLayout.LayoutParams) holder.owner.tutorial.congratsFrame.getLayoutParams();
                congratsParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                congratsParams.setMargins(0, 0, 0, 0);
                holder.owner.tutorial.congratsFrame.setLayoutParams(congratsParams);
                holder.owner.tutorial.congratsFrame.bringToFront();
                holder.owner.tutorial.congratsFrame.setVisibility(View.VISIBLE);
                holder.owner.tutorial.bottomPanel.setVisibility(View.INVISIBLE);

                // A new dialog is created each time this runs. Its dismissal is handled by
                // TutorialDismissListener.
                holder.owner.tutorial.congratsDialog = new TutorialCongratsDialog(
                        holder.owner.tutorial.activity,
                        new TutorialDismissListener(this)
                );
                holder.owner.tutorial.congratsDialog.show();
            } else {
                holder.owner.tutorial.tableView.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
