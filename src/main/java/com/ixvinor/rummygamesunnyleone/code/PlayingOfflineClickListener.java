/*
 * Click listener for the offline table. It drops any click that comes within 500 ms of
 * PlayingOffline.lastClickTime. Otherwise it posts the click's handling, as an
 * OfflineClickRunnable4, on a handler created on first use.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class PlayingOfflineClickListener implements View.OnClickListener {
    final PlayingOffline offline;

    PlayingOfflineClickListener(final PlayingOffline offline) {
        this.offline = offline;
    }

    @Override
    public void onClick(View view) {
        // ignore clicks that come within 500 ms of the last one
        if (SystemClock.elapsedRealtime() - PlayingOffline.lastClickTime <= 500) {
            return;
        }
        try {
            if (offline.clickHandler == null) {
                offline.clickHandler = new Handler();
            }
            // Pending callbacks are cleared first, so only the latest click's runnable is left
            // waiting to run.
            offline.clickHandler.removeCallbacksAndMessages(null);
            offline.clickHandler.post(new OfflineClickRunnable4(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
