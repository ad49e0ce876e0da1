/*
 * Filters clicks for an ActivityUpDown7 screen and posts each accepted one as an UpDownClickTask
 * on the activity's shared touchHandler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Debounced click listener that hands clicks of ActivityUpDown7 to its handler.
 */
class ActivityUpDown7ClickListener implements View.OnClickListener {
    final ActivityUpDown7 mainActivity;

    ActivityUpDown7ClickListener(ActivityUpDown7 ref) {
        mainActivity = ref;
    }

    /**
     * Listener implementation for view control
     */
    @Override
    public void onClick(View v) {
        try {
            // Drops clicks within 800 ms of the last accepted one; CommonData.lastTime is a static
            // timestamp that the other screens' touch and click handlers also read and set.
            if (SystemClock.elapsedRealtime() - CommonData.lastTime < 800) {
                return;
            }
            // While hasBet is set, every click is ignored before the timestamp is touched.
            if (mainActivity.hasBet) {
                return;
            }
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            if (mainActivity.touchHandler == null) {
                mainActivity.touchHandler = new Handler();
            }

            // Cancels any task still waiting, so only the latest click runs.
            mainActivity.touchHandler.removeCallbacksAndMessages(null);
            mainActivity.touchHandler.post(new UpDownClickTask(this,v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
