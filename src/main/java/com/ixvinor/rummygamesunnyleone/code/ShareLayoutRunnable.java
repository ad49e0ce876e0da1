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
            // The cast requires handImage to sit in a ConstraintLayout.
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) this.activity.handImage.getLayoutParams();
            // Places the hand 80 dp left of the close button's x and 10 dp below its y.
            param.leftMargin = this.activity.utils.getViewX(this.activity.closeButton) - this.activity.utils.dpToPx(80);
            param.topMargin = this.activity.utils.getViewY(this.activity.closeButton) + this.activity.utils.dpToPx(10);
            this.activity.handImage.setLayoutParams(param);
            this.activity.handImage.setVisibility(View.VISIBLE);
            // The hand is made visible before its animation starts.
            Dashboard.showHandAnimation(this.activity, this.activity.handImage, false, new DashboardTickListener(this));
        }
}
