package com.ixvinor.rummygamesunnyleone.code;

class HandCheckTask implements Runnable {
    final SkuDetailsLoader store;

    HandCheckTask(SkuDetailsLoader skuDetailsLoader) {
        this.store = skuDetailsLoader;
    }

    /**
     * Refreshes the discard pile when it exists; any failure is printed and ignored.
     */
    public void run() {
        try {
            if (this.store.game.discardPile != null) {
                this.store.game.discardPile.refresh();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
