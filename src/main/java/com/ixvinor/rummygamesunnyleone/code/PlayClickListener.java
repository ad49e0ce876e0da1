/*
 * Handles the play click on the up-down screen, after an 800 ms debounce on CommonData.lastTime
 * and only while isAnimating is true. It stops the up-down handler and the tutorial hand
 * animation, hides the three glow images, plays the click sound and posts a LogRunnable on the
 * activity's touchHandler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class PlayClickListener implements View.OnClickListener {

    final ActivityUpDown7 activity;

    PlayClickListener(ActivityUpDown7 activityUpDown7) {
        activity = activityUpDown7;
    }

    @Override
    public void onClick(View v) {
        try {
            if (SystemClock.elapsedRealtime() - CommonData.lastTime < 800) return;
            if (!activity.isAnimating) return;
            CommonData.lastTime = SystemClock.elapsedRealtime();
            // Clearing isAnimating first means later clicks fail the check above until something
            // sets it to true again.
            activity.isAnimating = false;
            activity.cancelUpDownHandler();
            Dashboard.stopTutorialAnimation(activity.handImage);
            CommonData.managerHelper.playBtnClick();
            activity.upGlowImage.setVisibility(View.INVISIBLE);
            activity.downGlowImage.setVisibility(View.INVISIBLE);
            activity.perfectGlowImage.setVisibility(View.INVISIBLE);
            if (activity.touchHandler == null) activity.touchHandler = new Handler();
            activity.touchHandler.removeCallbacksAndMessages(null);
            activity.touchHandler.post(new LogRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
