/*
 * Timer-thread tick that posts ProgressTickTask3 to the playing activity's UI thread, where the
 * turn timer state is changed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final TimerStartTask owner;

    ProgressTimerTask(TimerStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.playing.runOnUiThread(new ProgressTickTask3(this));
    }

}
