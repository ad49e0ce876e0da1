package com.ixvinor.rummygamesunnyleone.code;

class ScheduledRefreshTask implements Runnable {
    final DelayedUiTimerTask owner;

    ScheduledRefreshTask(DelayedUiTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Stops if offlineTimer is null, since the follow-up below must be scheduled on it.
            if (this.owner.owner.task.task.game.offlineTimer == null) {
                return;
            }
            PlayingOffline.access$39700(this.owner.owner.task.task.game, this.owner.owner.task.task.game.moveFrom, this.owner.owner.task.task.game.moveTo);
            // The next step runs 100 ms later on the same timer.
            this.owner.owner.task.task.game.offlineTimer.schedule(new ResetLayoutTimerTask(this), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
