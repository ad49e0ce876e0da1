/*
 * Runs a click that BootedOutDialog posted to its Handler. It compares the touched view with the
 * dialog's close button, close backdrop and action button by reference, then calls the matching
 * listener callback. Any exception is printed and swallowed.
 */
package app.dialog;

import android.view.View;

class BootedOutClickRunnable implements Runnable {
    final BootedOutDialog dialog;
    final View view;

    BootedOutClickRunnable(BootedOutDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // The close button and its transparent backdrop both lead to onClose. A runnable for
            // any other view does nothing.
            if (this.view == this.dialog.closeButton || this.view == this.dialog.closeBackground) {
                this.dialog.listener.onClose();
            } else if (this.view == this.dialog.actionButton) {
                this.dialog.listener.onAction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
