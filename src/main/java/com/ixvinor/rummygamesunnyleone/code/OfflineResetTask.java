package com.ixvinor.rummygamesunnyleone.code;

class OfflineResetTask implements Runnable {
    final OfflineClickTask task;

    OfflineResetTask(OfflineClickTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Pending items are cleared before the reload. An exception stops the remaining steps.
            task.owner.offline.pendingItems.clear();
            task.owner.offline.reloadTable();
            task.owner.offline.refreshHand();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
