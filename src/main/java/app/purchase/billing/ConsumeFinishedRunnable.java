/*
 * Delivers consume results to the multi-purchase listener, passing the task's full purchase list
 * together with the results list in the same order.
 */
package app.purchase.billing;

import java.util.List;

class ConsumeFinishedRunnable implements Runnable {

    final ConsumeTask consumeTask;

    final List results;

    ConsumeFinishedRunnable(ConsumeTask consumeTask, List results) {
        this.consumeTask = consumeTask;
        this.results = results;
    }

    @Override
    public void run() {
        consumeTask.multiListener.onConsumeMultiFinished(consumeTask.purchases, results);
    }
}
