/*
 * Implements both Dashboard callbacks with empty bodies, so dashboard start and finish events
 * reaching it have no effect.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DashboardListener implements Dashboard.DashboardCallback {
    final Dashboard dashboard;

    DashboardListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onStart(int eventMajor, int eventMinor) {


    }

    @Override
    public void onFinish(int eventMajor, int eventMinor) {

    }
}
