/*
 * Runnable that tells the activity reached through the owner's task to redraw its table.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ActivityRefreshRunnable implements Runnable {
    final CardFlipRunnable owner;

    ActivityRefreshRunnable(final CardFlipRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.task.activity.refreshTable();
    }
}
