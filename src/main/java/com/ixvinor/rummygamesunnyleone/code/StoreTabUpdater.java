/*
 * Marks the first tab button active and shows the chips store list for tabIndex. The adapter is
 * built on first use and only refreshed afterwards.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.adapter.StoreItemAdapter;

import com.ixvinor.rummygamesunnyleone.R;

class StoreTabUpdater implements Runnable {
    final Store store;
    final int tabIndex;

    StoreTabUpdater(Store store, int tabIndex) {
        this.store = store;
        this.tabIndex = tabIndex;
    }

    @Override
    public void run() {
        this.store.tab1Button.setBackgroundResource(R.drawable.store_active_tab);
        // The first run creates the StoreItemAdapter, keeps it in billingHelper and attaches it to
        // storeList. Later runs call updateData and notifyDataSetChanged on the same adapter.
        if (this.store.billingHelper == null) {
            this.store.billingHelper = new StoreItemAdapter(this.store.context, this.store.chipsStore, this.tabIndex, Store.tracker);
            this.store.storeList.setAdapter(this.store.billingHelper);
            return;
        }
        this.store.billingHelper.updateData(this.store.chipsStore, this.tabIndex);
        this.store.billingHelper.notifyDataSetChanged();
    }
}
