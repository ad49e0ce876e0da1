/*
 * Handles taps for ActivityUpDown7 until a bet is placed: it records the touch time in CommonData,
 * stops and drops the chip glow handler, plays the click sound, and hands the tapped view to
 * CounterAdjustRunnable on the activity's touch handler, which it creates on first use.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ActivityClickListener implements View.OnClickListener {
    final ActivityUpDown7 activity;

    ActivityClickListener(ActivityUpDown7 activityUpDown7) {
        this.activity = activityUpDown7;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.activity.hasBet) {
                return;
            }

            CommonData.lastTime = SystemClock.elapsedRealtime();

            if (this.activity.chipsGlowHandler != null) {
                this.activity.chipsGlowHandler.removeCallbacksAndMessages(null);
                this.activity.chipsGlowHandler = null;
            }

            CommonData.managerHelper.playBtnClick();

            if (this.activity.touchHandler == null) {
                this.activity.touchHandler = new Handler();
            }

            // Pending callbacks are cleared before each post, so rapid taps leave at most one
            // adjustment queued.
            this.activity.touchHandler.removeCallbacksAndMessages(null);
            this.activity.touchHandler.post(new CounterAdjustRunnable(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
