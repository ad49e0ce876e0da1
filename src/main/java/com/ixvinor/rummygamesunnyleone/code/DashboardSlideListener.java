/*
 * Handles the two ends of the dashboard hand animation. At the start it schedules the glow to
 * appear. At the finish it stops the hand and queues the next step on a fresh Handler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;

class DashboardSlideListener implements Dashboard.DashboardCallback {

    final DashboardLayoutTask owner;

    DashboardSlideListener(DashboardLayoutTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onStart(int aniId, int LastTime) {
        // Shows perfectGlowImage through the activity's delayed-show helper, passing 300 and 300.
        owner.owner.activity.showViewDelayed(owner.owner.activity.perfectGlowImage, 300, 300);
    }

    @Override
    public void onFinish(int aniId, int LastTime) {
        // The hand's tutorial animation is stopped before the next step is queued.
        Dashboard.stopTutorialAnimation(owner.owner.activity.handImage);
        // Any pending up-down callback is cancelled before the handler is replaced, so only one
        // follow-up waits at a time.
        owner.owner.activity.cancelUpDownHandler();
        // new Handler() binds to the looper of the calling thread, so this needs a thread that has
        // a looper.
        owner.owner.activity.upDownHandler = new Handler();
        owner.owner.activity.upDownHandler.postDelayed(new Listener(this), 140);
    }
}
