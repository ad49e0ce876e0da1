/*
 * Timer task that posts the follow-up animation step from the timer thread to the Playing
 * activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingFollowUpTimerTask extends TimerTask {

    final PlayingPeriodicTask owner;

    PlayingFollowUpTimerTask(PlayingPeriodicTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Walks the owner chain to the Playing activity, since only it offers runOnUiThread.
        owner.owner.periodic.delayed.owner.holder.playing.runOnUiThread(new PlayingFollowUpRunnable(this));
    }
}
