/*
 * One step of the playing screen's timed animation, reached through PlayingFollowUpTimerTask's
 * owner chain. It moves the animated view toward its target and then schedules
 * ClearAnimationTimerTask 100 ms later on the same timer.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingFollowUpRunnable implements Runnable {
    final PlayingFollowUpTimerTask timerTask;

    PlayingFollowUpRunnable(PlayingFollowUpTimerTask playingFollowUp){
        timerTask = playingFollowUp;
    }
    @Override
    public void run() {
        try{
            // Without animationTimer there is nothing to schedule on, so the step ends before
            // stepAnimation runs.
            if(timerTask.owner.owner.periodic.delayed.owner.holder.playing.animationTimer == null){
                return;
            }
            timerTask.owner.owner.periodic.delayed.owner.holder.playing.stepAnimation(timerTask.owner.owner.periodic.delayed.owner.holder.playing.animatedView,timerTask.owner.owner.periodic.delayed.owner.holder.playing.animationTarget);
            timerTask.owner.owner.periodic.delayed.owner.holder.playing.animationTimer.schedule(new ClearAnimationTimerTask(this
            ),100);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
