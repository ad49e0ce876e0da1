package com.ixvinor.rummygamesunnyleone.code;

class HandCheckTask implements Runnable {
    final SkuDetailsLoader store;

    HandCheckTask(SkuDetailsLoader skuDetailsLoader) {
        this.store = skuDetailsLoader;
    }

    /**
     * Refreshes the store list when its adapter exists; any failure is printed and ignored.
     */
    public void run() {
        try {
            if (this.store.store.billingHelper != null) {
                this.store.store.billingHelper.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
