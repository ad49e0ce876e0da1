/*
 * Callback for the up-down dashboard tutorial. On start it shows the up glow image after a delay.
 * On finish it stops the hand animation, cancels the old handler and schedules DashboardLayoutTask
 * 140 ms later.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;

class DashboardHost implements Dashboard.DashboardCallback {
    final ActivityUpDown7 activity;

    DashboardHost(ActivityUpDown7 activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(int LeftOrRight, int TopOrBottom) {
        activity.showViewDelayed(activity.upGlowImage, 300, 300);
    }

    @Override
    public void onFinish(int LeftOrRight, int TopOrBottom) {
        Dashboard.stopTutorialAnimation(activity.handImage);
        activity.cancelUpDownHandler();
        activity.upDownHandler = new Handler();
        activity.upDownHandler.postDelayed(new DashboardLayoutTask(this), 140);
    }
}
