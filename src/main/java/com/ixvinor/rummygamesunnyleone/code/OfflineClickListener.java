/*
 * Debounces clicks on the offline game screen and passes each accepted click to OfflineClickTask
 * through a Handler kept on the activity. A click within 500 ms of lastClickTime is dropped.
 * OfflineClickTask stamps that time when it runs.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class OfflineClickListener implements View.OnClickListener {

    final PlayingOffline offline;

    OfflineClickListener(PlayingOffline offline) {
        this.offline = offline;
    }

    public void onClick(final View view) {
        // ignore successive 2 clicks
        long now = SystemClock.elapsedRealtime();
        if (now - PlayingOffline.lastClickTime <= 500L) {
            return;
        }

        try {

            if (offline.clickHandler == null) {
                offline.clickHandler = new Handler();
            }

            // Drops any click still queued, so only the newest one runs.
            offline.clickHandler.removeCallbacksAndMessages(null);
            offline.clickHandler.post(new OfflineClickTask(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
