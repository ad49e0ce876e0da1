/*
 * Places the tutorial hand image at a fixed offset from perfectHolder, then starts its tutorial
 * animation. DashboardSlideListener handles the animation's start and finish.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.widget.FrameLayout;

class DashboardLayoutTask implements Runnable {

    final DashboardHost owner;

    DashboardLayoutTask(DashboardHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        try
        {
            // The cast works only if handImage sits in a FrameLayout. Any other parent throws, and
            // the catch prints the exception.
            FrameLayout.LayoutParams lm = (FrameLayout.LayoutParams) owner.activity.handImage.getLayoutParams();
            // Both offsets use scaleByWidth, so the 230 and 80 design units scale with the screen
            // width, not its height.
            lm.leftMargin = owner.activity.uiHelper.getAbsoluteLeft(owner.activity.perfectHolder) + owner.activity.uiHelper.scaleByWidth(230);
            lm.topMargin = owner.activity.uiHelper.getAbsoluteTop(owner.activity.perfectHolder)+ owner.activity.uiHelper.scaleByWidth(80);
            owner.activity.handImage.setLayoutParams(lm);
            // This runs only after the new layout params are set, so the animation starts from the
            // new position.
            Dashboard.startTutorialAnimation(owner.activity, owner.activity.handImage, true, new DashboardSlideListener(this));
        }
        catch (Exception e){ e.printStackTrace();}
    }
}
