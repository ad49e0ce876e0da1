/*
 * Timer-thread tick that moves onto the holder's playing activity UI thread through
 * PeriodicScheduleRunnable.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedUiTask4 extends TimerTask {

    final LayoutMarginTask owner;

    DelayedUiTask4(LayoutMarginTask owner) {
        this.owner = owner;
    }

    public void run() {
        owner.holder.playing.runOnUiThread(new PeriodicScheduleRunnable(this));
    }

}
