/*
 * Close check posted by CloseClickListener2. It reaches ClaimPrizeDialog through the listener's
 * dialog field and calls onClose only when the tapped view is the close button or its backdrop.
 * Exceptions are printed and swallowed.
 */
package app.dialog;

import android.view.View;

class CloseCheckRunnable implements Runnable {
    final CloseClickListener2 owner;
    final View view;

    CloseCheckRunnable(CloseClickListener2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (this.view == this.owner.dialog.closeButton || this.view == this.owner.dialog.closeBackground) {
                this.owner.dialog.listener.onClose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
