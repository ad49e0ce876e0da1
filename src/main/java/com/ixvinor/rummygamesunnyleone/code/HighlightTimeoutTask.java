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
            // A null sortTimer ends the task without a hint.
            if (holder.holder.offline.sortTimer == null) {
                return;
            }

            Logger.logError("PlayingOffline", "Highlight time up................! " + holder.holder.offline.commonData.isShowHints + "  getSelfCardCount() = " + holder.holder.offline.getSelfCardCount());
            // The hint shows only while hints are on and the player holds 14 or more cards.
            if (holder.holder.offline.commonData.isShowHints && holder.holder.offline.getSelfCardCount() >= 14) {
                holder.holder.offline.showHint(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
