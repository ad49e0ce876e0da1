/*
 * Store click listener that posts a LoadOfferRunnable on the store's shared handler. Anything
 * still queued there is removed first, so only the latest click's task stays pending.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

class StoreClickListener implements View.OnClickListener {
    final Store store;

    StoreClickListener(Store a) {
        this.store = a;
    }

    public void onClick(View v) {
        try {
            if (store.clickHandler == null) store.clickHandler = new Handler();
            store.clickHandler.removeCallbacksAndMessages(null);
            store.clickHandler.post(new LoadOfferRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
