/*
 * Star taps in PlayerExitDialog use the same lazily created handler as FeedbackClickListener, so a
 * star tap cancels a pending action task and the reverse, before a StarRatingTask is queued.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

class StarRatingListener implements View.OnClickListener {
    final PlayerExitDialog dialog;

    StarRatingListener(PlayerExitDialog playerExitDialog) {
        this.dialog = playerExitDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.handler != null) {
            this.dialog.handler.removeCallbacksAndMessages(null);
        } else {
            this.dialog.handler = new Handler();
        }
        this.dialog.handler.post(new StarRatingTask(this, view));
    }
}
