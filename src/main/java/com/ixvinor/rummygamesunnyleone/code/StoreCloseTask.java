/*
 * Runnable that finishes the Store activity when its view is either the store's close button or
 * its close background; any other view leaves the store open.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class StoreCloseTask implements Runnable {
    final Store store;
    final View view;

    StoreCloseTask(Store store, View view) {
        this.store = store;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (view == store.closeButton) {
                store.finish();
            } else if (view == store.closeBackground) {
                store.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
