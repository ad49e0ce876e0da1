/*
 * Each tap on PlayerExitDialog's action view clears every pending post on the dialog's handler,
 * which is created on first use, then queues a FeedbackActionTask.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final PlayerExitDialog dialog;

    FeedbackClickListener(PlayerExitDialog playerExitDialog) {
        this.dialog = playerExitDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.handler != null) {
            this.dialog.handler.removeCallbacksAndMessages(null);
        } else {
            this.dialog.handler = new Handler();
        }
        this.dialog.handler.post(new FeedbackActionTask(this));
    }
}
