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
            if (holder.holder.offline.highlightTimer == null) {
                return;
            }

            Logger.logError("PlayingOffline", "Highlight time up................! " + holder.holder.offline.isHighlightShown + "  getSelfCardCount() = " + holder.holder.offline.getSelfCardCount());
            // The hint shows only while the highlight is still shown and the player holds 14 or
            // more cards.
            if (holder.holder.offline.isHighlightShown && holder.holder.offline.getSelfCardCount() >= 14) {
                holder.holder.offline.showThrowHint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
