/*
 * Callback for the dashboard's hand-pointer tutorial animation, which Listener passes to
 * Dashboard.startTutorialAnimation. On start it shows the down glow image with a delay. On finish
 * it stops the hand animation and posts NestedRefreshRunnable after 140 ms.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;

class DashboardPopupCallback implements Dashboard.DashboardCallback {
    final Listener listener;

    DashboardPopupCallback(Listener pListener){
        listener = pListener;

    }
    @Override
    public void onStart(int pWidth, int pHeight) {

        listener.slideListener.owner.owner.activity.showViewDelayed(listener.slideListener.owner.owner.activity.downGlowImage,300,300);

    }

    @Override
    public void onFinish(int width, int height) {

        Dashboard.stopTutorialAnimation(listener.slideListener.owner.owner.activity.handImage);
        // This runs before the field is replaced, while upDownHandler still refers to the old
        // handler.
        listener.slideListener.owner.owner.activity.cancelUpDownHandler();
        listener.slideListener.owner.owner.activity.upDownHandler = new Handler();
        listener.slideListener.owner.owner.activity.upDownHandler.postDelayed(new NestedRefreshRunnable(
                this
        ),140);

    }
}
