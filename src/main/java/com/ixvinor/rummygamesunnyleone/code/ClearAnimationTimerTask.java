/*
 * Timer callback scheduled by PlayingFollowUpRunnable 100 ms after an animation step. It posts
 * ClearAnimationRunnable to the playing screen's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ClearAnimationTimerTask extends TimerTask {
    final PlayingFollowUpRunnable followUp;

    ClearAnimationTimerTask(PlayingFollowUpRunnable followRunnable){
        followUp = followRunnable;

    }

    @Override
    public void run() {
        followUp.timerTask.owner.owner.periodic.delayed.owner.holder.playing.runOnUiThread(new ClearAnimationRunnable(this
        ));

    }
}
