/*
 * Runnable that shows the store's coin items for a given position. It builds the list adapter on
 * its first run and updates it on later runs.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.adapter.StoreItemAdapter;

class StoreAdapterRunnable implements Runnable {
    final Store store;
    final int position;

    StoreAdapterRunnable(Store store, int position) {
        this.store = store;
        this.position = position;
    }

    @Override
    public void run() {
        // The first run creates the adapter and attaches it to the list. Later runs update data in
        // place and notify, so the list keeps the same adapter.
        if(store.billingHelper == null){
            this.store.billingHelper = new StoreItemAdapter(this.store.context, this.store.coinsStore, this.position, Store.tracker);
            this.store.storeList.setAdapter(this.store.billingHelper);
        } else
        {
            this.store.billingHelper.updateData(this.store.coinsStore, position);
            this.store.billingHelper.notifyDataSetChanged();
        }
    }
}
