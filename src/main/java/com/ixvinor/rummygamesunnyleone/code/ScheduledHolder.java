package com.ixvinor.rummygamesunnyleone.code;

class ScheduledHolder implements Runnable {
    final WinnerEventTimerTask task;
    ScheduledHolder(final WinnerEventTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.parent.owner.activity.spinWheel(12, task.index);
        // When announceTimer is already null, the wheel still spins but no follow-up is queued.
        if (task.parent.owner.activity.announceTimer == null) {
            return;
        }
        // The follow-up runs 500 ms after the spin duration.
        task.parent.owner.activity.announceTimer.schedule(new ScheduledUiTask2(this), task.parent.owner.activity.spinDuration + 500);
    }
}
