package app.dialog;

import android.os.Handler;
import android.view.View;

class StoreClickListener implements View.OnClickListener {
    final OutOfChipsDialog dialog;

    StoreClickListener(OutOfChipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Pending posts are cleared first, so rapid taps leave only the latest store request queued.
        if (dialog.handler != null) {
            dialog.handler.removeCallbacksAndMessages(null);
        } else {
            dialog.handler = new Handler();
        }
        dialog.handler.post(new DelayedRefreshTask(this));
    }
}
