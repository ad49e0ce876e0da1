package app.purchase;

/**
 * The scheduled re-check: queries the owned purchases again so any left unconsumed are verified.
 * While a purchase or a verification is running it only re-arms itself; once the scheduled
 * checks are cancelled (the owning screen is destroyed) it stops.
 */
class Listener implements Runnable {

    final PurchaseHelper purchaseHelper;

    Listener(PurchaseHelper purchaseHelper) {
        this.purchaseHelper = purchaseHelper;
    }

    @Override
    public void run() {
        if (purchaseHelper.cancelScheduled) {
            return;
        }
        if (purchaseHelper.purchaseInProgress || purchaseHelper.verifying) {
            purchaseHelper.scheduleTask();
            return;
        }
        purchaseHelper.queryInventory();
    }
}
