/*
 * Timer task that posts PickDeckUiTask to the playing screen's UI thread. An exception while
 * posting is printed, and the timer thread carries on.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PickDeckTimerTask extends TimerTask {
    final PickDeckClickListener owner;

    PickDeckTimerTask(PickDeckClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.playing.runOnUiThread(new PickDeckUiTask(this));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
