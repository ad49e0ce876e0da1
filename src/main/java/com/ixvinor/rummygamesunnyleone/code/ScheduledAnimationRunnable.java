/*
 * Runs the tutorial's scheduled animation for ScheduledAnimationTimerTask, reached through its
 * owner chain.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ScheduledAnimationRunnable implements Runnable {
    final ScheduledAnimationTimerTask timerTask;

    ScheduledAnimationRunnable(ScheduledAnimationTimerTask pAnimationTask){
        timerTask = pAnimationTask;
    }

    @Override
    public void run() {
        try{
            // Once tutorialTimer is null, a tick that was already queued does nothing.
            if(timerTask.owner.owner.owner.tutorialTimer == null){
                return;
            }

            timerTask.owner.owner.owner.runScheduledAnimation();

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
}
