/*
 * Dashboard callback tied to a ShareLayoutTask2; both onStart and onFinish have empty bodies, so
 * both notifications are ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DashboardListener2 implements Dashboard.DashboardCallback {
    final ShareLayoutTask2 holder;

    DashboardListener2(ShareLayoutTask2 holder) {
        this.holder = holder;
    }

    @Override
    public void onStart(int downloadType, int resultType) {

    }

    @Override
    public void onFinish(int downloadType, int resultType) {

    }
}
