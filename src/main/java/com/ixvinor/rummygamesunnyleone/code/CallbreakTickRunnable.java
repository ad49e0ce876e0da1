/*
 * Moves one seat's turn-timer bar on by one step. Progress shrinks by the task's amount. When it
 * runs out, the timer is cancelled and the bar hidden. For the local seat, the last quarter of the
 * turn brings tick sounds and a single vibration.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * One tick of a turn timer. turnTicks grows by 50 per run.
 */
class CallbreakTickRunnable implements Runnable {
    final CallbreakTimerTask2 task;
    CallbreakTickRunnable(CallbreakTimerTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callbreak.turnProgress -= this.task.amount;
        if (task.callbreak.turnProgress <= 0.0f) {
            if (task.callbreak.turnTimer != null) {
                task.callbreak.turnTimer.cancel();
                task.callbreak.turnTimer = null;
            }
            // Progress is clamped to zero so the bar is never given a negative value.
            task.callbreak.turnProgress = 0.0f;
            this.task.player.hideTurnProgress();
        }
        task.callbreak.turnTicks += 50L;
        // The sound plays only once turnTicks reaches 1000, which is 20 runs at 50 each. Resetting
        // to 0 spaces the ticks out instead of playing one on every run.
        if (task.index == task.callbreak.mySeat && task.callbreak.turnProgress <= 0.25 && task.callbreak.turnTicks >= 1000L) {
            CommonData.managerHelper.playTimeTick();
            task.callbreak.turnTicks = 0;
        }
        // turnFinished keeps vibrateForTurn from firing again on later ticks.
        if (!task.callbreak.turnFinished && task.callbreak.turnProgress <= 0.25 && task.index == task.callbreak.mySeat) {
            task.callbreak.turnFinished = true;
            task.callbreak.vibrateForTurn(task.index);
        }
        // The bar is updated with the clamped value on every run, including the run that hides it.
        task.player.setTurnProgress(task.callbreak.turnProgress);
    }
}
