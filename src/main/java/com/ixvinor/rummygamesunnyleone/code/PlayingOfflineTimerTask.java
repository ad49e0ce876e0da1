/*
 * Timer task that passes each tick to the offline game's UI thread by posting a RoundTimerTask
 * built around itself.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingOfflineTimerTask extends TimerTask {
    final PlayingOffline offline;

    PlayingOfflineTimerTask(PlayingOffline playingoffline) {
        this.offline = playingoffline;
    }

    @Override
    public void run() {
        this.offline.runOnUiThread(new RoundTimerTask(this));
    }
}
