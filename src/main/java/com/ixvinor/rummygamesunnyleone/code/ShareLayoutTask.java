package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Places the hand 100 scaled units right of and 10 below the gift button, then starts its
 * animation.
 */
class ShareLayoutTask implements Runnable {

    final Activity_Share activity;

    ShareLayoutTask(Activity_Share activity) {
        this.activity = activity;
    }

    public void run() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activity.handImage.getLayoutParams();
        params.leftMargin = activity.utils.getViewX(activity.giftButton) + activity.utils.scale(100);
        params.topMargin = activity.utils.getViewY(activity.giftButton) + activity.utils.scale(10);
        activity.handImage.setLayoutParams(params);
        // Made visible only after it has been positioned.
        activity.handImage.setVisibility(View.VISIBLE);

        // Start the hand move animation
        Dashboard.startHandAnimation(activity, activity.handImage, true, new EmptyDashboardCallback(this));
    }

}
