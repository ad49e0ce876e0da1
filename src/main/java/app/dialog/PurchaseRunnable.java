/*
 * Runs a posted buy-pack tap: it plays the click sound, closes the dialog, and forwards the stored
 * offer JSON as a callPurchase event.
 */
package app.dialog;

import com.ixvinor.rummygamesunnyleone.code.Dashboard;
import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class PurchaseRunnable implements Runnable {
    final PurchaseClickListener owner;

    PurchaseRunnable(PurchaseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            // Dismissal comes first and also unbinds the billing service; offerData can still be
            // read afterwards.
            owner.dialog.dismissSafely();
            // The playing-screen tracker is used before the dashboard one. If neither is set, the
            // tap only closes the dialog.
            if (Playing.eventTracker != null) {
                Playing.eventTracker.onEvent("callPurchase", owner.dialog.offerData.toString());
            } else if (Dashboard.eventTracker != null) {
                Dashboard.eventTracker.onEvent("callPurchase", owner.dialog.offerData.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
