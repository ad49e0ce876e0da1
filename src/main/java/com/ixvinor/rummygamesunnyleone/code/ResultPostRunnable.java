/*
 * Announces a declared winner, adds its data to winnersJson and refreshes the list adapter so the
 * new entry appears. It then schedules DelayedUiTask3 4.5 seconds later through announceTimer.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ResultPostRunnable implements Runnable {
    final ScheduledUiTask2 task;

    ResultPostRunnable(ScheduledUiTask2 scheduledTask) {
        this.task = scheduledTask;
    }

    public void run() {
        WinnerEventTimerTask pending = task.holder.task;
        pending.parent.owner.activity.showWinnerDeclared(pending.eventName, pending.value);
        task.holder.task.parent.owner.activity.winnersJson.put(task.holder.task.data);
        task.holder.task.parent.owner.activity.listAdapter.notifyDataSetChanged();
        // When announceTimer is null, the follow-up task is not scheduled; the winner is still
        // shown and listed.
        if (task.holder.task.parent.owner.activity.announceTimer == null) {
            return;
        }
        task.holder.task.parent.owner.activity.announceTimer.schedule(new DelayedUiTask3(this), 4500);
    }
}
