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
            holder.parent.game.elapsedMillis += 10;
            int msType = (holder.parent.game.elapsedMillis * 10000 / holder.parent.totalSeconds);
            if (holder.parent.game.elapsedMillis >= holder.parent.totalSeconds * 1000) {
                if (holder.parent.game.progressTimer != null) {
                    holder.parent.game.progressTimer.cancel();
                    holder.parent.game.progressTimer = null;
                }

                holder.parent.game.progressLayout.setVisibility(View.INVISIBLE);
                holder.parent.game.onTimeUp();
            } else {
                holder.parent.game.progressBar.setProgress(holder.parent.game.elapsedMillis);
            }

            if (!(holder.parent.game.isGameOver || holder.parent.game.isRoundOver) && !holder.parent.game.finishEventSent && holder.parent.game.elapsedMillis >= (holder.parent.totalSeconds*1000) - 1500) {
                Logger.logError("PlayingOffline", "Sending finish event.............!");
                holder.parent.game.finishEventSent = true;
                holder.parent.game.hideView(holder.parent.game.finishPanel);
                holder.parent.game.sendFinishEvent(holder.parent.game.finishData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
