package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

class SlideAnimationRunnable implements Runnable {
    final OfflineTimerTask2 owner;

    SlideAnimationRunnable(final OfflineTimerTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        try {
            // Without a moveTimer, no animation runs and no next step is scheduled.
            if (owner.activity.moveTimer == null) {
                return;
            }
            int toXDelta = 0;
            int toYDelta = 0;
            if (owner.activity.movingView != null) {
                // Each delta is the target's absolute position minus the moving view's. For
                // example, target left 300 and view left 120 give toXDelta 180.
                toXDelta = owner.activity.gameHelper.getAbsoluteLeft(owner.activity.targetView)
                        - owner.activity.gameHelper.getAbsoluteLeft(owner.activity.movingView);
                toYDelta = owner.activity.gameHelper.getAbsoluteTop(owner.activity.targetView)
                        - owner.activity.gameHelper.getAbsoluteTop(owner.activity.movingView);
                TranslateAnimation animation = new TranslateAnimation(
                        0.0F, toXDelta, 0.0F, toYDelta);
                animation.setDuration(1000);
                // With fillAfter false, the view returns to its start position when the slide
                // ends.
                animation.setFillAfter(false);
                animation.setInterpolator(new DecelerateInterpolator());
                owner.activity.movingView.startAnimation(animation);
                // One animation object drives both the view and its shadow, so they move together.
                owner.activity.movingShadow.startAnimation(animation);
            }
            // The next step runs 2000 ms later even when movingView is null. That is 1000 ms after
            // the 1000 ms slide ends.
            owner.activity.moveTimer.schedule(new SlideAnimationTimerTask(this), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
