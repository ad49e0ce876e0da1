/*
 * Starts the dashboard's hand-pointer tutorial, reached through DashboardSlideListener. It places
 * the hand image next to the down holder and then starts the tutorial animation. The
 * DashboardPopupCallback it passes points back to this runnable, so that callback reaches the
 * activity through slideListener.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.widget.FrameLayout;

class Listener implements Runnable {

    final DashboardSlideListener slideListener;

    Listener(DashboardSlideListener dashboardSlideListener){
        slideListener = dashboardSlideListener;
    }
    @Override
    public void run() {

        try{
            FrameLayout.LayoutParams lparams = (FrameLayout.LayoutParams) slideListener.owner.owner.activity.handImage.getLayoutParams();
            // The hand sits at the holder's absolute top-left plus 130 to the right and 80
            // downward. Both offsets go through scaleByWidth, the vertical one included.
            lparams.leftMargin = slideListener.owner.owner.activity.uiHelper.getAbsoluteLeft(slideListener.owner.owner.activity.downHolder) + slideListener.owner.owner.activity.uiHelper.scaleByWidth(130);
            lparams.topMargin = slideListener.owner.owner.activity.uiHelper.getAbsoluteTop(slideListener.owner.owner.activity.downHolder) + slideListener.owner.owner.activity.uiHelper.scaleByWidth(80);
            slideListener.owner.owner.activity.handImage.setLayoutParams(lparams);

            Dashboard.startTutorialAnimation(slideListener.owner.owner.activity,slideListener.owner.owner.activity.handImage,true,new DashboardPopupCallback(this
            ));

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
