/*
 * While the activity's repeatTimer is set, clears the highlight between stepSource and stepTarget.
 * It then schedules a ResetLayoutTimerTask 100 ms later on that same timer.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ScheduledRefreshTask implements Runnable {
    final DelayedUiTimerTask owner;

    ScheduledRefreshTask(DelayedUiTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // A null timer means nothing is cleared and nothing more is scheduled.
            if (this.owner.owner.task.task.owner.outer.host.activity.repeatTimer == null) {
                return;
            }
            this.owner.owner.task.task.owner.outer.host.activity.clearSlotHighlight(this.owner.owner.task.task.owner.outer.host.activity.stepSource, this.owner.owner.task.task.owner.outer.host.activity.stepTarget);
            // Timer.schedule throws if the timer was cancelled; the catch prints that.
            this.owner.owner.task.task.owner.outer.host.activity.repeatTimer.schedule(new ResetLayoutTimerTask(this), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
