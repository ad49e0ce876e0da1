/*
 * Runnable that calls animateCollect on the dashboard it was built with each time it runs.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DashboardRunnable implements Runnable {
    final Dashboard dashboard;

    DashboardRunnable(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        this.dashboard.animateCollect();
    }
}
