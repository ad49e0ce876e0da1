/*
 * Timer task fired by PeriodicScheduleRunnable's scheduler; it moves the next step onto the
 * playing screen's UI thread through PlayingPeriodicTask.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingPeriodicHost extends TimerTask {

    final PeriodicScheduleRunnable periodic;

    PlayingPeriodicHost(final PeriodicScheduleRunnable periodic) {
        this.periodic = periodic;
    }

    @Override
    public void run() {
        periodic.delayed.owner.holder.playing.runOnUiThread(new PlayingPeriodicTask(this));
    }
}
