/*
 * Timer callback for the offline game that posts HideViewRunnable2 to the UI thread, where views
 * may be changed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class HideViewTimerTask extends TimerTask {
    final PlayingOffline offline;

    HideViewTimerTask(PlayingOffline playing){
        offline = playing;
    }

    @Override
    public void run() {
        offline.runOnUiThread(new HideViewRunnable2(this
        ));
    }
}
