/*
 * Gets the result of an inventory query started by setup or by a scheduled pass, and hands both
 * flags on to the listener and to verifyPurchases unchanged.
 */
package app.purchase;

import app.purchase.billing.IabHelper;
import app.purchase.billing.IabResult;
import app.purchase.billing.Inventory;

/**
 * Keeps the queried inventory and starts verifying its purchases; a failed query is retried on the
 * next scheduled pass.
 */
class GotInventoryListener implements IabHelper.OnInventoryQueryFinishedListener {

    final PurchaseHelper purchaseHelper;

    GotInventoryListener(PurchaseHelper purchaseHelper) {
        this.purchaseHelper = purchaseHelper;
    }

    @Override
    public void onQueryFinished(IabResult result, Inventory inventory, boolean fromSetup, boolean fromScheduled) {
        if (result.isFailure()) {
            purchaseHelper.listener.onErrorWithRetry(result, true);
            purchaseHelper.listener.onOperationFinished();
            // Re-arms the scheduled pass to query again; because of the return, the inventory held
            // from an earlier query stays as it was.
            purchaseHelper.scheduleTask();
            return;
        }
        purchaseHelper.inventory = inventory;
        purchaseHelper.listener.onInventoryResult(result, inventory, fromSetup);
        purchaseHelper.verifyPurchases(fromSetup, fromScheduled);
    }
}
