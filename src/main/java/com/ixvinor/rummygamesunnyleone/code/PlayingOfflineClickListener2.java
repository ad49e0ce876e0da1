/*
 * Click listener for the offline table. It drops clicks that come within 500 ms of
 * PlayingOffline.lastClickTime and otherwise posts an OfflineClickRunnable2 on the activity's
 * shared click handler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class PlayingOfflineClickListener2 implements View.OnClickListener {
    final PlayingOffline activity;
    PlayingOfflineClickListener2(PlayingOffline activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - PlayingOffline.lastClickTime <= 500)
        {
            return;
        }
        try {
            if (this.activity.clickHandler == null) {
                this.activity.clickHandler = new Handler();
            }
            // The handler is created on the first click. Removing every pending callback before
            // posting means only the latest click is handled when several are queued.
            this.activity.clickHandler.removeCallbacksAndMessages(null);
            this.activity.clickHandler.post(new OfflineClickRunnable2(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
