/*
 * Runs when the tutorial finishes. It records the "complete" step, then, depending on
 * showCongrats, either shows the congratulations screen or only brings the table view to the
 * front. The congratulations path stretches congratsFrame to full width with zero margins, brings
 * it forward, makes it visible, hides the bottom panel, and opens a TutorialCongratsDialog whose
 * dismiss listener wraps this task. Exceptions are printed and not rethrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.widget.FrameLayout;

import app.dialog.TutorialCongratsDialog;

class ShowCompleteTask implements Runnable {

    final TutorialFinishTimerTask holder;

    ShowCompleteTask(TutorialFinishTimerTask timerTask) {
        this.holder = timerTask;
    }

    @Override
    public void run() {
        try {
            holder.owner.playing.trackStep("complete");
            // Show final dialog
            if (holder.owner.playing.showCongrats) {
                FrameLayout.LayoutParams congratsParams = (FrameLayout.LayoutParams) holder.owner.playing.congratsFrame.getLayoutParams();
                congratsParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                congratsParams.setMargins(0, 0, 0, 0);
                holder.owner.playing.congratsFrame.setLayoutParams(congratsParams);
                holder.owner.playing.congratsFrame.bringToFront();
                holder.owner.playing.congratsFrame.setVisibility(View.VISIBLE);
                holder.owner.playing.bottomPanel.setVisibility(View.INVISIBLE);

                holder.owner.playing.congratsDialog = new TutorialCongratsDialog(
                        holder.owner.playing.context,
                        new TutorialDismissListener(this)
                );
                holder.owner.playing.congratsDialog.show();
            } else {
                holder.owner.playing.tableView.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
