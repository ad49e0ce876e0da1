/*
 * Close action posted by DealerChangeDialog.onTouch. When the touched view is the close button or
 * its backdrop, it dismisses the dialog and then sends a tracking event for the dealer-change
 * close. Exceptions are printed and swallowed.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class DealerCloseRunnable implements Runnable {
    final DealerChangeDialog dialog;
    final View view;

    DealerCloseRunnable(DealerChangeDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (this.view == this.dialog.closeButton || this.view == this.dialog.closeBackground) {
                // The dialog is dismissed before tracking, so a failing tracking call cannot keep
                // it open.
                this.dialog.dismiss();
                TrackingHelper.sendTrackEvent("track_primary_data", "game", "classic", "dealer_change", "close", "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
