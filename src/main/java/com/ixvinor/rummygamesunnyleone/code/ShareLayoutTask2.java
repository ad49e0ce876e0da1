/*
 * Places the hand image next to the spin button, makes it visible and starts the tutorial
 * animation on it, with a DashboardListener2 wrapping this task as the callback.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

class ShareLayoutTask2 implements Runnable {
    final Activity_Share share;

    ShareLayoutTask2(Activity_Share share) {
        this.share = share;
    }

    @Override
    public void run() {
        // The cast requires the hand image's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) share.handImage.getLayoutParams();
        // The margins are the spin button's absolute position plus width-scaled offsets of 100
        // across and 10 down.
        layoutParams.leftMargin = share.utils.getAbsoluteLeft(share.spinButton) + share.utils.scaleByWidth(100);
        layoutParams.topMargin = share.utils.getAbsoluteTop(share.spinButton) + share.utils.scaleByWidth(10);
        share.handImage.setLayoutParams(layoutParams);
        share.handImage.setVisibility(View.VISIBLE);
        Dashboard.startTutorialAnimation(share, share.handImage, true, new DashboardListener2(this));
    }
}
