/*
 * Runnable that calls showStatus on the holder's seat with the holder's type and true.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DeferredCallTask implements Runnable {
    final ScheduledUiTask holder;

    DeferredCallTask(ScheduledUiTask task) {
        this.holder = task;
    }

    @Override
    public void run() {
        holder.seat.showStatus(holder.type, true);
    }
}
