/*
 * Runs one step of a repeating slide animation. If movingView exists, it slides both movingView
 * and otherView toward targetView over one second with deceleration. It then schedules
 * PlayingPeriodicHost on the scheduler 900 ms later to continue the cycle. A null scheduler ends
 * the cycle.
 */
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
            if(delayed.owner.holder.playing.scheduler == null){
                return;
            }
            if (delayed.owner.holder.playing.movingView != null) {
                // deltaX is the gap between the two views' absolute left edges plus a width-scaled
                // 50. For example, target left 400, moving left 100 and a scaled value of 60 give
                // 360.
                int deltaX = (delayed.owner.holder.playing.gameData.getAbsoluteLeft(delayed.owner.holder.playing.targetView)
                        - delayed.owner.holder.playing.gameData.getAbsoluteLeft(delayed.owner.holder.playing.movingView))
                        + delayed.owner.holder.playing.gameData.scaleByWidth(50);

                int deltaY = delayed.owner.holder.playing.gameData.getAbsoluteTop(delayed.owner.holder.playing.targetView)
                        - delayed.owner.holder.playing.gameData.getAbsoluteTop(delayed.owner.holder.playing.movingView);

                TranslateAnimation anim = new TranslateAnimation(0, deltaX, 0,
                        deltaY);

                anim.setDuration(1000);
                anim.setFillAfter(true);
                anim.setInterpolator(new DecelerateInterpolator());
                delayed.owner.holder.playing.movingView.startAnimation(anim);
                // The same animation object drives both views, so they move together.
                delayed.owner.holder.playing.otherView.startAnimation(anim);
            }
            delayed.owner.holder.playing.scheduler.schedule(new PlayingPeriodicHost(this), 900);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
