package com.ixvinor.rummygamesunnyleone.code;

/**
 * Runnable wrapper so billingHelper.notifyDataSetChanged can be posted.
 */
class StoreRefreshRunnable implements Runnable {
    final Store store;

    StoreRefreshRunnable(Store store) {
        this.store = store;
    }

    @Override
    public void run() {
        store.billingHelper.notifyDataSetChanged();
    }
}
