package com.ixvinor.rummygamesunnyleone.code;

/**
 * Callback that ignores both dashboard events.
 */
class DashboardListener implements Dashboard.DashboardCallback {
    final Dashboard dashboard;

    DashboardListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onActionStart(int eventMajor, int eventMinor) {


    }

    @Override
    public void onActionEnd(int eventMajor, int eventMinor) {

    }
}
