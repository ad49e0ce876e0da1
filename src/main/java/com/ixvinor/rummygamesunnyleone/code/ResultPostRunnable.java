package com.ixvinor.rummygamesunnyleone.code;

class ResultPostRunnable implements Runnable {
    final ScheduledUiTask2 task;

    ResultPostRunnable(ScheduledUiTask2 scheduledTask) {
        this.task = scheduledTask;
    }

    /**
     * Shows the winner, queues the result data and refreshes.
     */
    public void run() {
        WinnerResultTask pending = task.parent.resultTask;
        WinnerAnnouncement.showWinnerResult(pending.owner.holder.announcement, pending.winnerSeat, pending.winnerData);
        task.parent.resultTask.owner.holder.announcement.resultQueue.put(task.parent.resultTask.resultData);
        task.parent.resultTask.owner.holder.announcement.resultHelper.refresh();
        // A null timer ends the sequence here. Otherwise the follow-up runs 4500 ms later.
        if (task.parent.resultTask.owner.holder.announcement.timer == null) {
            return;
        }
        task.parent.resultTask.owner.holder.announcement.timer.schedule(new DelayedUiTask3(this), 4500);
    }
}
