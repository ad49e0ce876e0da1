/*
 * Reports a consume to the single-purchase listener using only the first purchase and the first
 * result of the task's lists.
 */
package app.purchase.billing;

import java.util.List;

class PurchaseFinishedRunnable implements Runnable {

    final ConsumeTask consumeTask;

    final List results;

    PurchaseFinishedRunnable(ConsumeTask consumeTask, List results) {
        this.consumeTask = consumeTask;
        this.results = results;
    }

    @Override
    public void run() {
        consumeTask.listener.onConsumeFinished((Purchase) consumeTask.purchases.get(0), (IabResult) results.get(0));
    }
}
