package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class HighlightTimeoutTask implements Runnable {
    final UiTimerTask5 holder;

    HighlightTimeoutTask(UiTimerTask5 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // A null highlightTimer ends the task without a hint.
            if (holder.holder.playing.highlightTimer == null) {
                return;
            }

            Logger.logError("PlayingOffline", "Highlight time up................! " + holder.holder.playing.isHighlightShown + "  getSelfCardCount() = " + holder.holder.playing.getSelfCardCount());
            // The hint shows only while the highlight is still shown and the player holds 14 or
            // more cards.
            if (holder.holder.playing.isHighlightShown && holder.holder.playing.getSelfCardCount() >= 14) {
                holder.holder.playing.showThrowHint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
