/*
 * Click handler that drops any click within 500 ms of PlayingOffline.lastClickTime. Otherwise it
 * posts an OfflineClickRunnable3 for the clicked view on the shared PlayingOffline handler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class ClickDebounceListener implements View.OnClickListener {
    final PlayingOffline offline;

    ClickDebounceListener(PlayingOffline playingOffline) {
        this.offline = playingOffline;
    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - PlayingOffline.lastClickTime <= 500) {
            return;
        }

        try {
            if (offline.handler == null) {
                // Created on the first click. The no-argument Handler binds to the looper of the
                // thread calling onClick.
                offline.handler = new Handler();
            }
            // A null token drops every callback and message still queued on this shared handler,
            // including an earlier click's runnable that has not run yet.
            offline.handler.removeCallbacksAndMessages(null);
            offline.handler.post(new OfflineClickRunnable3(this, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
