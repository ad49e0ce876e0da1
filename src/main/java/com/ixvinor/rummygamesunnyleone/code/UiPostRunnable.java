/*
 * Refreshes the tutorial table; any exception from refreshTable is printed and ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

class UiPostRunnable implements Runnable {
    final UiPostTimerTask task;

    UiPostRunnable(UiPostTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.owner.owner.tutorial.refreshTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
