/*
 * Places the hand image near the gift button on the share screen, makes it visible and starts the
 * dashboard tutorial animation with a callback that does nothing. The left margin is the gift
 * button's left plus 100 scaled units, and the top margin is its top plus 10. Both offsets are
 * scaled by width.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

class ShareLayoutTask implements Runnable {

    final Activity_Share activity;

    ShareLayoutTask(Activity_Share activity) {
        this.activity = activity;
    }

    public void run() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activity.handImage.getLayoutParams();
        params.leftMargin = activity.utils.getAbsoluteLeft(activity.giftButton) + activity.utils.scaleByWidth(100);
        params.topMargin = activity.utils.getAbsoluteTop(activity.giftButton) + activity.utils.scaleByWidth(10);
        activity.handImage.setLayoutParams(params);
        activity.handImage.setVisibility(View.VISIBLE);

        // Start the hand move animation
        Dashboard.startTutorialAnimation(activity, activity.handImage, true, new EmptyDashboardCallback(this));
    }

}
