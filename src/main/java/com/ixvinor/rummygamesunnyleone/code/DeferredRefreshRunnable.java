package com.ixvinor.rummygamesunnyleone.code;

/**
 * Refreshes the scheduler's target. Exceptions are not caught here.
 */
class DeferredRefreshRunnable implements Runnable {
    final RefreshScheduler owner;

    DeferredRefreshRunnable(RefreshScheduler scheduler) {
        this.owner = scheduler;
    }

    @Override
    public void run() {
        this.owner.target.refresh();
    }
}
