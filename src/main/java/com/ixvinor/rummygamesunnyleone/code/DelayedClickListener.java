/*
 * Click listener for the store that cancels anything queued on the store's shared handler before
 * posting a StoreButtonRunnable for the clicked view.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

class DelayedClickListener implements View.OnClickListener {
    final Store store;

    DelayedClickListener(Store store) {
        this.store = store;
    }

    @Override
    public void onClick(View view) {
        try {
            if (store.clickHandler == null) {
                store.clickHandler = new Handler();
            }
            // Clearing first means rapid clicks leave at most one pending runnable from this
            // listener.
            store.clickHandler.removeCallbacksAndMessages(null);
            
            store.clickHandler.post(new StoreButtonRunnable(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
