/*
 * Runnable that removes the touch listener from the dashboard's hot-shot button, reached through
 * the DashboardClickTask it holds.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ClearTouchTask implements Runnable {
    final DashboardClickTask holder;

    ClearTouchTask(DashboardClickTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.dashboard.hotShotButton.setOnTouchListener(null);
    }
}
