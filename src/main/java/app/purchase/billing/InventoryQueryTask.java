/*
 * Runs an inventory query on IabHelper and posts the result and inventory, tagged with its setup
 * and scheduled flags, back through the given Handler.
 */
package app.purchase.billing;

import android.os.Handler;

import java.util.List;

class InventoryQueryTask implements Runnable {

    final IabHelper helper;
    final boolean queryWithDetails;
    final List skus;
    final List moreSkus;
    final IabHelper.OnInventoryQueryFinishedListener listener;
    final Handler handler;
    final boolean fromSetup;
    final boolean fromScheduled;

    InventoryQueryTask(IabHelper helper, boolean queryWithDetails, List skus, List moreSkus, IabHelper.OnInventoryQueryFinishedListener listener, Handler handler, boolean setupDone, boolean fromScheduled) {
        this.helper = helper;
        this.queryWithDetails = queryWithDetails;
        this.skus = skus;
        this.moreSkus = moreSkus;
        this.listener = listener;
        this.handler = handler;
        // The setupDone argument is stored as fromSetup and passed on unchanged to the listener.
        this.fromSetup = setupDone;
        this.fromScheduled = fromScheduled;
    }

    public void run() {
        // The result defaults to success code 0; if queryInventory throws IabException, the result
        // is replaced and the posted inventory stays null.
        IabResult result = new IabResult(0, "Inventory refresh successful.");
        Inventory inv = null;
        try {
            inv = this.helper.queryInventory(this.queryWithDetails, this.skus, this.moreSkus);
        } catch (IabException ex) {
            result = ex.getResult();
        }
        // The flag is released before posting so the listener can start another async call, and no
        // callback is posted once the helper is disposed.
        this.helper.flagEndAsync();
        if (!this.helper.disposed && this.listener != null) {
            this.handler.post(new InventoryResultRunnable(this, result, inv));
        }
    }
}
