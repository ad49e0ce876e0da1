/*
 * Posted by CallbreakScoreboardDialog.onTouch; it calls dismissSafely only when the stored view is
 * the dialog's close button or close image, and prints any exception instead of throwing it.
 */
package app.dialog;

import android.view.View;

class ScoreboardDismissTask implements Runnable {

    final  CallbreakScoreboardDialog dialog;
    final View target;

    ScoreboardDismissTask(CallbreakScoreboardDialog scoreboardDialog, View v) {
        dialog=scoreboardDialog;
        target=v;
    }

    @Override
    public void run() {
        try {
            if (target == this.dialog.closeButton || target ==this.dialog.closeImage) {
                this.dialog.dismissSafely();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
