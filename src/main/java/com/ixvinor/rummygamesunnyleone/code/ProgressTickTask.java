package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ProgressTickTask implements Runnable {
    final DelayedUiTask holder;

    ProgressTickTask(DelayedUiTask holder) {
        this.holder = holder;
    }

    /**
     * Each run adds a fixed 10 ms, whatever time has really passed. With totalSeconds 30, the
     * finish event is sent at 28500 ms and time runs out at 30000 ms. finishEventSent keeps it to
     * one send. A zero totalSeconds throws here and is only printed.
     */
    public void run() {
        try {
            holder.holder.offline.elapsedMillis += 10;
            int msType = (holder.holder.offline.elapsedMillis * 10000 / holder.holder.durationSeconds);
            if (holder.holder.offline.elapsedMillis >= holder.holder.durationSeconds * 1000) {
                if (holder.holder.offline.progressTimer != null) {
                    holder.holder.offline.progressTimer.cancel();
                    holder.holder.offline.progressTimer = null;
                }

                holder.holder.offline.progressLayout.setVisibility(View.INVISIBLE);
                holder.holder.offline.onTimeUp();
            } else {
                holder.holder.offline.progressBar.setProgress(holder.holder.offline.elapsedMillis);
            }

            if (!(holder.holder.offline.isGameOver || holder.holder.offline.isRoundOver) && !holder.holder.offline.finishEventSent && holder.holder.offline.elapsedMillis >= (holder.holder.durationSeconds*1000) - 1500) {
                Logger.logError("PlayingOffline", "Sending finish event.............!");
                holder.holder.offline.finishEventSent = true;
                holder.holder.offline.hideView(holder.holder.offline.finishPanel);
                holder.holder.offline.sendFinishEvent(holder.holder.offline.finishData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
