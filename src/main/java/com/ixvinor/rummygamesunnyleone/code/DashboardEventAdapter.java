/*
 * Dashboard callback whose start and finish events are received and ignored, since neither method
 * has a body.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DashboardEventAdapter implements Dashboard.DashboardCallback {

    final Dashboard dashboard;

    DashboardEventAdapter(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onStart(int value, int slideIndex) {

    }

    @Override
    public void onFinish(int value, int spinnerIndex) {

    }
}
