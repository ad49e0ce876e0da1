/*
 * Runs one turn-countdown tick for seat turn on the UI thread. It lowers the shared turnTimeLeft
 * and updates the own-seat bar and warnings; at zero it stops the timer and reports the timeout to
 * the seat view.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class PlayingTurnTimerTick implements Runnable {
    final PlayingTurnTimerTask task;

    PlayingTurnTimerTick(PlayingTurnTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.playing.turnTimeLeft -= task.decrement;

        // Each tick stands for 50 ms of the turn
        if (task.turn == task.playing.mySeatIndex) {
            task.playing.turnElapsedSeconds += 0.05f;
            // Clamped to limit; for example, with limit 30 a value of 30.05 becomes 30.
            task.playing.turnElapsedSeconds = task.playing.turnElapsedSeconds > task.limit ? task.limit : task.playing.turnElapsedSeconds;
            if (task.playing.turnTimerBar != null) {
                task.playing.turnTimerBar.updateCountdown(task.limit, task.playing.turnElapsedSeconds, 50);
            }
        }

        if (task.playing.turnTimeLeft <= 0.0f) {
            if (task.playing.turnTimer != null) {
                task.playing.turnTimer.cancel();
                task.playing.turnTimer = null;
            }
            task.playing.turnTimeLeft = 0.0f;

            // Controls are locked only when the timed-out seat is the local player's, matched by
            // both view and index.
            if (task.controller == task.playing.mySeatView && task.turn == task.playing.mySeatIndex) {
                task.playing.isMyTurn = false;
                task.playing.canPick = false;
                task.playing.canDiscard = false;
                Logger.logError("Playing", "User turn timeout so control disabled......................!");
            }

            task.controller.onTurnTimeout();
        }

        // Grows on every tick for any seat, but is reset only after an own-seat tick sound.
        task.playing.tickSoundElapsedMs += 50;
        float timeLeft = task.playing.turnTimeLeft;

        if (task.turn == task.playing.mySeatIndex) {
            // Plays at most one tick sound per 1000 ms, that is every 20 ticks, once time left is
            // 0.25 or less.
            if (timeLeft <= 0.25 && task.playing.tickSoundElapsedMs >= 1000) {
                CommonData.managerHelper.playTimeTick();
                task.playing.tickSoundElapsedMs = 0;
            }

            // One-shot: nothing here clears lowTimeWarned.
            if (!task.playing.lowTimeWarned && timeLeft <= 0.25) {
                task.playing.lowTimeWarned = true;
                task.playing.showLowTimeWarning(task.turn);
            }
        }

        task.controller.setProgress(task.playing.turnTimeLeft);
    }
}
