/*
 * Timer task that runs off the UI thread, so on each firing it hands the dashboard a
 * DashboardBonusTimerRunnable to run on its UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DashboardTimerTask3 extends TimerTask {
    final Dashboard dashboard;

    DashboardTimerTask3(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        this.dashboard.runOnUiThread(new DashboardBonusTimerRunnable(this));
    }
}
