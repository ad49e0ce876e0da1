/*
 * Posts a buy-pack tap to the dialog's shared handler as a PurchaseRunnable. It first clears any
 * post still queued there, such as a pending close or store tap.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final OutOfChipsDialog dialog;

    PurchaseClickListener(OutOfChipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            if (dialog.handler != null) {
                dialog.handler.removeCallbacksAndMessages(null);
            } else {
                dialog.handler = new Handler();
            }
            dialog.handler.post(new PurchaseRunnable(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
