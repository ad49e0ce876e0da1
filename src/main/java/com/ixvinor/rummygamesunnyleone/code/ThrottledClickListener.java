/*
 * Click listener for the callbreak screen. It ignores clicks within 800 ms of CommonData.lastTime
 * and otherwise posts a ButtonClickRunnable for the clicked view on the activity's touchHandler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ThrottledClickListener implements View.OnClickListener {
    final PlayingCallbreak activity;

    ThrottledClickListener(PlayingCallbreak callbreak) {
        this.activity = callbreak;
    }

    @Override
    public void onClick(View v) {
        // The time is read here but not updated. With lastTime 2000, a click at 2700 is ignored
        // and one at 2801 is posted.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
            return;
        }
        try {
            if (this.activity.touchHandler == null) {
                this.activity.touchHandler = new Handler();
            }
            // Pending posts are dropped so only the newest click is queued.
            this.activity.touchHandler.removeCallbacksAndMessages(null);
            this.activity.touchHandler.post(new ButtonClickRunnable(this, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
