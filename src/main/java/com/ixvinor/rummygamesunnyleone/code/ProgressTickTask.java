package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ProgressTickTask implements Runnable {
    final DelayedUiTask holder;

    ProgressTickTask(DelayedUiTask holder) {
        this.holder = holder;
    }

    /**
     * Each run adds a fixed 10 ms, whatever time has really passed. With durationSeconds 30, the
     * declare is sent at 28500 ms and time runs out at 30000 ms. finishEventSent keeps it to one
     * send. A zero durationSeconds throws here and is only printed.
     */
    public void run() {
        try {
            holder.holder.offline.timerValue += 10;
            int msType = (holder.holder.offline.timerValue * 10000 / holder.holder.durationSeconds);
            if (holder.holder.offline.timerValue >= holder.holder.durationSeconds * 1000) {
                if (holder.holder.offline.countdownTimer != null) {
                    holder.holder.offline.countdownTimer.cancel();
                    holder.holder.offline.countdownTimer = null;
                }

                holder.holder.offline.countdownView.setVisibility(View.INVISIBLE);
                holder.holder.offline.onCountdownEnd();
            } else {
                holder.holder.offline.countdownProgress.setProgress(holder.holder.offline.timerValue);
            }

            if (!(holder.holder.offline.isGameOver || holder.holder.offline.roundOver) && !holder.holder.offline.finishEventSent && holder.holder.offline.timerValue >= (holder.holder.durationSeconds*1000) - 1500) {
                Logger.logError("PlayingOffline", "Sending finish event.............!");
                holder.holder.offline.finishEventSent = true;
                holder.holder.offline.hideView(holder.holder.offline.declareButton);
                holder.holder.offline.autoDeclare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
