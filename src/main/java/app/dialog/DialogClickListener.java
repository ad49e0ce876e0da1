package app.dialog;

import android.os.Handler;
import android.view.View;

/**
 * Click listener for the rules button. It clears any post still pending on the dialog's shared
 * handler, creating the handler on first use, so quick repeated taps leave only one
 * DelayedRefreshRunnable queued.
 */
class DialogClickListener implements View.OnClickListener {
    final LearnToPlayDialog dialog;

    DialogClickListener(LearnToPlayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.handler != null) {
            dialog.handler.removeCallbacksAndMessages(null);
        } else {
            dialog.handler = new Handler();
        }
        dialog.handler.post(new DelayedRefreshRunnable(this));
    }
}
