package com.ixvinor.rummygamesunnyleone.code;

class ScheduledHolder implements Runnable {
    final WinnerEventTimerTask task;
    ScheduledHolder(final WinnerEventTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.parent.owner.activity.handleEvent(12, task.index);
        // When the scheduler is already null, event 12 still fires but no follow-up is queued.
        if (task.parent.owner.activity.scheduler == null) {
            return;
        }
        // The follow-up runs 500 ms after the activity's current delay.
        task.parent.owner.activity.scheduler.schedule(new ScheduledUiTask2(this), task.parent.owner.activity.delay + 500);
    }
}
