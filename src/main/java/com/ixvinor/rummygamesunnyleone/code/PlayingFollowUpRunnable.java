package com.ixvinor.rummygamesunnyleone.code;

class PlayingFollowUpRunnable implements Runnable {
    final PlayingFollowUpTimerTask timerTask;

    PlayingFollowUpRunnable(PlayingFollowUpTimerTask playingFollowUp){
        timerTask = playingFollowUp;
    }
    @Override
    public void run() {
        try{
            // A null animationTimer skips the step, since the schedule call below would otherwise
            // throw.
            if(timerTask.owner.owner.owner.owner.owner.owner.playing.animationTimer == null){
                return;
            }
            timerTask.owner.owner.owner.owner.owner.owner.playing.stepAnimation(timerTask.owner.owner.owner.owner.owner.owner.playing.animatedView,timerTask.owner.owner.owner.owner.owner.owner.playing.animationTarget);
            // Each step queues ClearAnimationTimerTask 100 ms later on the same timer.
            timerTask.owner.owner.owner.owner.owner.owner.playing.animationTimer.schedule(new ClearAnimationTimerTask(this
            ),100);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
