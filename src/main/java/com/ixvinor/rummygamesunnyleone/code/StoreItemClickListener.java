/*
 * Handles a tap on a store spinner item by posting a SendSpinnerPreviewTask, which carries the
 * item's JSON, on the store's shared click handler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

import org.json.JSONObject;

/**
 * Store item click listener
 */
class StoreItemClickListener implements View.OnClickListener {
    final Store store;
    final JSONObject data;

    StoreItemClickListener(Store s, JSONObject object) {
        store = s;
        data = object;
    }

    @Override
    public void onClick(View v) {
        try {
            if (store.clickHandler == null) {
                store.clickHandler = new Handler();
            }
            // Pending posts are removed first, so rapid taps leave only the latest task to run.
            store.clickHandler.removeCallbacksAndMessages(null);
            store.clickHandler.post(new SendSpinnerPreviewTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
