/*
 * Posts each close tap to the dialog's shared handler as a ViewActionRunnable. It first drops
 * everything still queued there, so a pending store or buy-pack post is cancelled.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final OutOfChipsDialog dialog;

    DismissClickListener(OutOfChipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.handler != null) {
            dialog.handler.removeCallbacksAndMessages(null);
        } else {
            dialog.handler = new Handler();
        }
        dialog.handler.post(new ViewActionRunnable(this, view));
    }
}
