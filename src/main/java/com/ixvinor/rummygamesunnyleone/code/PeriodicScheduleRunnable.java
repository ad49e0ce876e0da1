package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

class PeriodicScheduleRunnable implements Runnable {

    final DelayedUiTask4 delayed;

    PeriodicScheduleRunnable(DelayedUiTask4 delayed) {
        this.delayed = delayed;
    }

    @Override
    public void run() {
        try {
            // A null scheduler ends the cycle: nothing is animated or rescheduled.
            if(delayed.owner.parent.activity.scheduler == null){
                return;
            }
            if (delayed.owner.parent.activity.movingView != null) {
                // Horizontal gap plus a width-scaled 50. For example, target left 400 and moving
                // left 100 give 300 plus the scaled 50.
                int deltaX = (delayed.owner.parent.activity.commonData.getAbsoluteLeft(delayed.owner.parent.activity.targetView)
                        - delayed.owner.parent.activity.commonData.getAbsoluteLeft(delayed.owner.parent.activity.movingView))
                        + delayed.owner.parent.activity.commonData.scaleByWidth(50);

                int deltaY = delayed.owner.parent.activity.commonData.getAbsoluteTop(delayed.owner.parent.activity.targetView)
                        - delayed.owner.parent.activity.commonData.getAbsoluteTop(delayed.owner.parent.activity.movingView);

                TranslateAnimation anim = new TranslateAnimation(0, deltaX, 0,
                        deltaY);

                anim.setDuration(1000);
                // fillAfter keeps both views at the end position after the 1000 ms decelerating
                // slide.
                anim.setFillAfter(true);
                anim.setInterpolator(new DecelerateInterpolator());
                delayed.owner.parent.activity.movingView.startAnimation(anim);
                // otherView gets the same animation object, so both views move by the same deltas.
                delayed.owner.parent.activity.otherView.startAnimation(anim);
            }
            // Queues the next step 900 ms later. This still runs when movingView is null.
            delayed.owner.parent.activity.scheduler.schedule(new PlayingPeriodicHost(this), 900);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
