/*
 * Carries out the action for the view released in PaymentFailDialog, after onTouch posts it. Each
 * branch dismisses first, then notifies the listener if one is set.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PaymentFailTouchTask implements Runnable {
    final View view;
    final PaymentFailDialog dialog;

    PaymentFailTouchTask(PaymentFailDialog paymentFailDialog, View view) {
        this.dialog = paymentFailDialog;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (this.view == this.dialog.btnClose || this.view == this.dialog.ivCloseBack) {
                this.dialog.dismissSafely();
                if (this.dialog.listener != null)
                    this.dialog.listener.onClose();
            } else if (this.view == this.dialog.btnCancel) {
                this.dialog.dismissSafely();
                if (this.dialog.listener != null)
                    this.dialog.listener.onCancel();
            } else if (this.view == this.dialog.btnCall)
                try {
                    this.dialog.dismissSafely();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + this.dialog.helper.cardCode));
                    this.dialog.getContext().startActivity(intent);
                    if (this.dialog.listener != null)
                        this.dialog.listener.onCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
