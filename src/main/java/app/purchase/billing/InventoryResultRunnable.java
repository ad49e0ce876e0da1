/*
 * Hands the query result, the inventory and the task's fromSetup and fromScheduled flags to the
 * task's listener, on the thread of the Handler it was posted to.
 */
package app.purchase.billing;

class InventoryResultRunnable implements Runnable {

    final InventoryQueryTask worker;

    final IabResult result;

    final Inventory inventory;

    InventoryResultRunnable(InventoryQueryTask worker, IabResult result, Inventory inventory) {
        this.worker = worker;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        worker.listener.onQueryFinished(result, inventory, worker.fromSetup, worker.fromScheduled);
    }
}
