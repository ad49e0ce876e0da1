package com.ixvinor.rummygamesunnyleone.code;

class OfflineResetTask implements Runnable {
    final OfflineClickTask task;

    OfflineResetTask(OfflineClickTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Pending players are cleared before leaving. An exception stops the remaining steps.
            task.owner.offline.pendingPlayers.clear();
            task.owner.offline.leaveTable();
            task.owner.offline.arrangeHand(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
