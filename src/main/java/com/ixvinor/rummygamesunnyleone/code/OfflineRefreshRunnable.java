/*
 * Refreshes PlayingOffline's table, runs its idle check and then leaves the table if
 * shouldLeaveTable is set; the flag is read after checkIdle, so any change checkIdle makes to it
 * applies in the same pass.
 */
package com.ixvinor.rummygamesunnyleone.code;

class OfflineRefreshRunnable implements Runnable {
    final PlayingOffline offline;

    OfflineRefreshRunnable(PlayingOffline offline) {
        this.offline = offline;
    }

    @Override
    public void run() {
        try {
            offline.refreshTable();
            offline.checkIdle();
            if (offline.shouldLeaveTable) {
                offline.leaveTable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
