/*
 * Callback that does nothing, passed when ShareLayoutTask starts the hand animation; it ignores
 * both start and finish.
 */
package com.ixvinor.rummygamesunnyleone.code;

class EmptyDashboardCallback implements Dashboard.DashboardCallback {

    final ShareLayoutTask owner;

    EmptyDashboardCallback(ShareLayoutTask owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(int width, int height) {
    }

    @Override
    public void onFinish(int l, int t) {
    }

}
