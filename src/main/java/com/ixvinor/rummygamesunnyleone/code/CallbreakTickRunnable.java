package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * One tick of a turn timer. tickCounter grows by 50 per run.
 */
class CallbreakTickRunnable implements Runnable {
    final CallbreakTimerTask2 task;
    CallbreakTickRunnable(CallbreakTimerTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callbreak.remainingTime -= this.task.amount;
        // At zero the timer is cancelled and cleared, time is clamped to 0, and the player is told
        // time is up.
        if (task.callbreak.remainingTime <= 0.0f) {
            if (task.callbreak.countdownTimer != null) {
                task.callbreak.countdownTimer.cancel();
                task.callbreak.countdownTimer = null;
            }
            task.callbreak.remainingTime = 0.0f;
            this.task.player.onTimeUp();
        }
        task.callbreak.tickCounter += 50L;
        // The tick sound plays only for the current turn's seat at 0.25 or below, at most once per
        // 20 runs (20 × 50 = 1000).
        if (task.index == task.callbreak.currentTurn && task.callbreak.remainingTime <= 0.25 && task.callbreak.tickCounter >= 1000L) {
            CommonData.managerHelper.playTickSound();
            task.callbreak.tickCounter = 0;
        }
        // timeoutFired keeps onTimeout from firing again on later ticks.
        if (!task.callbreak.timeoutFired && task.callbreak.remainingTime <= 0.25 && task.index == task.callbreak.currentTurn) {
            task.callbreak.timeoutFired = true;
            task.callbreak.onTimeout(task.index);
        }
        task.player.updateTimer(task.callbreak.remainingTime);
    }
}
