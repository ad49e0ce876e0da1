/*
 * Runs one step of the card move animation on the Playing screen, then schedules the follow-up 200
 * ms later on refreshTimer. A null timer ends the chain.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingPeriodicTask implements Runnable {

    final PlayingPeriodicHost owner;

    PlayingPeriodicTask(PlayingPeriodicHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        try
        {
            // A null refreshTimer ends this step without animating or scheduling anything.
            if(owner.periodic.delayed.owner.holder.playing.refreshTimer == null)
                return;

            // Steps the animation between the screen's current source and target views.
            owner.periodic.delayed.owner.holder.playing.stepAnimation(
                   owner.periodic.delayed.owner.holder.playing.sourceView
                   ,owner.periodic.delayed.owner.holder.playing.targetView);

            // The follow-up runs on the timer's thread after 200 ms, and PlayingFollowUpTimerTask
            // posts it back to the UI thread.
            owner.periodic.delayed.owner.holder.playing.refreshTimer.schedule(new PlayingFollowUpTimerTask(this),200);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
