package com.ixvinor.rummygamesunnyleone.code;

/**
 * Both callbacks are empty, so value changes passed to this adapter are ignored.
 */
class DashboardEventAdapter implements Dashboard.DashboardCallback {

    final Dashboard dashboard;

    DashboardEventAdapter(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onFirstValueChanged(int value, int slideIndex) {

    }

    @Override
    public void onSecondValueChanged(int value, int spinnerIndex) {

    }
}
