/*
 * Each time the timer fires, this task switches to the Dashboard's UI thread and runs an
 * OfferTimerRunnable there.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DashboardRefreshTask extends TimerTask {

    final Dashboard dashboard;

    DashboardRefreshTask(Dashboard lastTGTask) {
        dashboard = lastTGTask;
    }

    @Override
    public void run() {
        dashboard.runOnUiThread(new OfferTimerRunnable(this));
    }
}
