/*
 * Consumes a list of purchases one after another, collecting one IabResult per purchase, then
 * posts the outcome to the single and multi listeners through the given Handler.
 */
package app.purchase.billing;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

class ConsumeTask implements Runnable {
    final IabHelper helper;

    final List purchases;

    final IabHelper.OnConsumeFinishedListener listener;

    final IabHelper.OnConsumeMultiFinishedListener multiListener;

    final Handler handler;

    ConsumeTask(IabHelper helper, List purchases, IabHelper.OnConsumeFinishedListener listener, Handler handler, IabHelper.OnConsumeMultiFinishedListener multiListener) {
        this.helper = helper;
        this.purchases = purchases;
        this.listener = listener;
        this.handler = handler;
        this.multiListener = multiListener;
    }

    public void run() {
        // Results line up with purchases by index: a success gives code 0, a failure gives the
        // IabResult carried by its IabException, and the loop carries on either way.
        List<IabResult> results = new ArrayList();
        for (Purchase purchase : (List<Purchase>) this.purchases) {
            try {
                IabHelper.consumeInternal(this.helper, purchase);
                IabResult resultSuccess = new IabResult(0, "Successful consume of sku " + purchase.getSku());
                results.add(resultSuccess);
            } catch (IabException ex) {
                results.add(ex.getResult());
            }
        }
        // The async flag is released before callbacks are posted, so a listener may start another
        // operation.
        this.helper.flagEndAsync();
        if (!(this.helper.disposed || this.listener == null)) {
            this.handler.post(new PurchaseFinishedRunnable(this, results));
        }
        if (!(this.helper.disposed || this.multiListener == null)) {
            this.handler.post(new ConsumeFinishedRunnable(this, results));
        }
    }
}
