package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class CardHighlightTask implements Runnable {
    final ViewUpdateTask holder;

    CardHighlightTask(ViewUpdateTask task) {
        this.holder = task;
    }

    @Override
    public void run() {
        // Old highlights are cleared before highlighting visible slots whose card is in list.
        CommonData.managerHelper.clearHighlight();
        // Each highlight lasts 700 ms. The y offset steps by 13 from baseY (+0, +13, +26, +39),
        // and the fifth slot uses +51.
        if (holder.playing.slot1.isVisible()) {
            if (holder.list.contains(holder.playing.slot1.card)) {
                Playing.highlightCard(holder.playing, 700, holder.view, holder.baseY, false);
            }
        }
        if (holder.playing.slot2.isVisible()) {
            if (holder.list.contains(holder.playing.slot2.card)) {
                Playing.highlightCard(holder.playing, 700, holder.view2, holder.baseY + 13, false);
            }
        }
        if (holder.playing.slot3.isVisible()) {
            if (holder.list.contains(holder.playing.slot3.card)) {
                Playing.highlightCard(holder.playing, 700, holder.view3, holder.baseY + 26, false);
            }
        }
        if (holder.playing.slot4.isVisible()) {
            if (holder.list.contains(holder.playing.slot4.card)) {
                Playing.highlightCard(holder.playing, 700, holder.view4, holder.baseY + 39, false);
            }
        }
        if (holder.playing.slot5.isVisible()) {
            if (holder.list.contains(holder.playing.slot5.card)) {
                Playing.highlightCard(holder.playing, 700, holder.view5, holder.baseY + 52 - 1, false);
            }
        }
        // The follow-up runs after 700 ms, matching the highlight duration. new Handler() needs a
        // Looper on this thread.
        new Handler().postDelayed(new PlayingStateRunnable2(this), 700);

    }
}
