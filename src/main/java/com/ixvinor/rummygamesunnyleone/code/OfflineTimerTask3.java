/*
 * Timer task whose only effect is setting the offline game's isTimerDone flag, on the Timer's own
 * thread rather than the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class OfflineTimerTask3 extends TimerTask {
    final PlayingOffline game;

    OfflineTimerTask3(PlayingOffline offline){
        this.game = offline;
    }

    @Override
    public void run() {
        try {
            game.isTimerDone = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
