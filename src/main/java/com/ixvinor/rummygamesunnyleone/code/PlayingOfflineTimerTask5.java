/*
 * Runs PlayingOfflineResetTask on the offline activity's UI thread when the timer fires. A failure
 * to post is printed and dropped.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingOfflineTimerTask5 extends TimerTask {
    final PlayingOffline offline;

    PlayingOfflineTimerTask5(PlayingOffline offline) {
        this.offline = offline;
    }

    @Override
    public void run() {
        try {
            this.offline.runOnUiThread(new PlayingOfflineResetTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
