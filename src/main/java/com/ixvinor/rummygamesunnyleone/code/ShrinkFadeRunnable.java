/*
 * Starts a one-second shrink and fade on the activity's timerText; ClearAndHideAnimationListener,
 * attached to the fade, then clears and hides the view.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

class ShrinkFadeRunnable implements Runnable {
    final OfflineTimerTask task;

    ShrinkFadeRunnable(OfflineTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // false lets each child keep its own interpolator.
            AnimationSet as = new AnimationSet(false);
            // Scales width and height from 1 to 0, pivoting on the left edge and the vertical
            // middle.
            ScaleAnimation sa = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(1000);
            AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
            aa.setDuration(1000);
            as.addAnimation(aa);
            as.addAnimation(sa);
            task.activity.timerText.startAnimation(as);

            // Listening on the alpha part is enough, since both parts last 1000 ms.
            aa.setAnimationListener(new ClearAndHideAnimationListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
