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
            if (owner.offline.moveTimer == null) {
                return;
            }
            int toXDelta = 0;
            int toYDelta = 0;
            if (owner.offline.movingView != null) {
                // Each delta is the target's absolute position minus the moving view's. For
                // example, target left 300 and view left 120 give toXDelta 180.
                toXDelta = owner.offline.gameHelper.getAbsoluteLeft(owner.offline.targetView)
                        - owner.offline.gameHelper.getAbsoluteLeft(owner.offline.movingView);
                toYDelta = owner.offline.gameHelper.getAbsoluteTop(owner.offline.targetView)
                        - owner.offline.gameHelper.getAbsoluteTop(owner.offline.movingView);
                TranslateAnimation animation = new TranslateAnimation(
                        0.0F, toXDelta, 0.0F, toYDelta);
                animation.setDuration(1000);
                // With fillAfter false, the view returns to its start position when the slide
                // ends.
                animation.setFillAfter(false);
                animation.setInterpolator(new DecelerateInterpolator());
                owner.offline.movingView.startAnimation(animation);
                // One animation object drives both the view and its shadow, so they move together.
                owner.offline.movingShadow.startAnimation(animation);
            }
            // The next step runs 2000 ms later even when movingView is null. That is 1000 ms after
            // the 1000 ms slide ends.
            owner.offline.moveTimer.schedule(new SlideAnimationTimerTask(this), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
