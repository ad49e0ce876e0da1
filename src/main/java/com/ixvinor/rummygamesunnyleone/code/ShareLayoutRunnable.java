/*
 * Places the tutorial hand image next to the share screen's close button, shows it, and starts the
 * dashboard's tutorial animation on it. A DashboardTickListener receives the animation's
 * callbacks.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

class ShareLayoutRunnable implements Runnable {

        final Activity_Share activity;
        ShareLayoutRunnable(Activity_Share activity_share) {
            this.activity = activity_share;
        }
        @Override
        public void run() {
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) this.activity.handImage.getLayoutParams();
            // Places the hand a scaled 80 left of the close button's x and a scaled 10 below its y.
            param.leftMargin = this.activity.utils.getAbsoluteLeft(this.activity.closeButton) - this.activity.utils.scaleByWidth(80);
            param.topMargin = this.activity.utils.getAbsoluteTop(this.activity.closeButton) + this.activity.utils.scaleByWidth(10);
            this.activity.handImage.setLayoutParams(param);
            // The hand is made visible only after its new margins are applied, so it never shows
            // at its previous place first.
            this.activity.handImage.setVisibility(View.VISIBLE);
            Dashboard.startTutorialAnimation(this.activity, this.activity.handImage, false, new DashboardTickListener(this));
        }
}
