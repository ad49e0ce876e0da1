/*
 * Timer task that, on each run, posts a BonusTimerTask built from itself to the Dashboard's UI
 * thread; run itself never reads delay.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DashboardTimerTask extends TimerTask {
    final Dashboard boardRef;
    final long delay;
    DashboardTimerTask(Dashboard dash, long time) {
        boardRef = dash;
        this.delay = time;
    }
    @Override
    public void run() {
        boardRef.runOnUiThread(new BonusTimerTask(this));
    }
}
