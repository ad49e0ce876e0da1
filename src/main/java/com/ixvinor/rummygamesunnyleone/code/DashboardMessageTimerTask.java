/*
 * Runs TimerTickTask on the dashboard's UI thread when the timer fires. That task can read the
 * dashboard and message held here.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DashboardMessageTimerTask extends TimerTask {

    final Dashboard dashboard;
    final String message;

    DashboardMessageTimerTask(Dashboard dashboard, String message) {
        this.dashboard = dashboard;
        this.message = message;
    }

    @Override
    public void run() {
        this.dashboard.runOnUiThread(new TimerTickTask(this));
    }
}
