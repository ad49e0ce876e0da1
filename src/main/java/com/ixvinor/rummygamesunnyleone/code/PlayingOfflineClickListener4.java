/*
 * Debounced click handler for PlayingOffline. When more than 500 ms have passed since
 * PlayingOffline.lastClickTime, it clears the activity's click handler and posts a
 * PlayingOfflineClickRunnable for the tapped view.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class PlayingOfflineClickListener4 implements View.OnClickListener {
    final PlayingOffline offline;

    PlayingOfflineClickListener4(PlayingOffline playingOffline) {
        this.offline = playingOffline;
    }

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - PlayingOffline.lastClickTime > 500) {
            try {
                // The handler is made on first use and kept on the activity; clearing it before
                // posting leaves only the newest click pending.
                if (this.offline.clickHandler == null) {
                    this.offline.clickHandler = new Handler();
                }
                this.offline.clickHandler.removeCallbacksAndMessages(null);
                this.offline.clickHandler.post(new PlayingOfflineClickRunnable(this, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
