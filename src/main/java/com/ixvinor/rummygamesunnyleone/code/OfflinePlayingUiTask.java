/*
 * Timer task that, on each run, queues a CountdownTicker built with this task onto the
 * PlayingOffline activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class OfflinePlayingUiTask extends TimerTask {
    final PlayingOffline offline;

    OfflinePlayingUiTask(PlayingOffline offline) {
        this.offline = offline;
    }

    @Override
    public void run() {
        this.offline.runOnUiThread(new CountdownTicker(this));
    }
}
