package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

/**
 * Timer callback that never touches views itself; each tick is handed to the UI thread through
 * WinnerCountdownRunnable.
 */
class CountdownTask2 extends TimerTask {
    final WinnerAnnouncement announcement;

    CountdownTask2(WinnerAnnouncement playing){
        announcement = playing;
    }

    @Override
    public void run() {
        announcement.runOnUiThread(new WinnerCountdownRunnable(this
        ));
    }
}
