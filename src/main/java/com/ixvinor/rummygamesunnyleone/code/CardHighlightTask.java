/*
 * Highlights the picked cards on the tutorial table, then hands control on after the highlight
 * time. For each of slots 1 to 5 that is both visible and in the holder's list, it highlights one
 * card view for 700 ms at an index offset from holder.index. After the same 700 ms it posts
 * PlayingStateRunnable2 so the next step starts once the highlights end.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import android.os.Handler;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class CardHighlightTask implements Runnable {
    final ViewUpdateTask holder;

    CardHighlightTask(ViewUpdateTask task) {
        this.holder = task;
    }

    @Override
    public void run() {
        // The pick sound plays once per run, even if no slot matches.
        CommonData.managerHelper.playCardPick();
        if (holder.playing.slot1.getVisibility() == View.VISIBLE) {
            if (holder.list.contains(holder.playing.slot1)) {
                // Offsets are index, +13, +26, +39 and +52 - 1; with index 3 the five calls use 3,
                // 16, 29, 42 and 54.
                holder.playing.highlightCard(700, holder.view, holder.index, false);
            }
        }
        if (holder.playing.slot2.getVisibility() == View.VISIBLE) {
            if (holder.list.contains(holder.playing.slot2)) {
                holder.playing.highlightCard(700, holder.firstView, holder.index + 13, false);
            }
        }
        if (holder.playing.slot3.getVisibility() == View.VISIBLE) {
            if (holder.list.contains(holder.playing.slot3)) {
                holder.playing.highlightCard(700, holder.secondView, holder.index + 26, false);
            }
        }
        if (holder.playing.slot4.getVisibility() == View.VISIBLE) {
            if (holder.list.contains(holder.playing.slot4)) {
                holder.playing.highlightCard(700, holder.thirdView, holder.index + 39, false);
            }
        }
        if (holder.playing.slot5.getVisibility() == View.VISIBLE) {
            if (holder.list.contains(holder.playing.slot5)) {
                holder.playing.highlightCard(700, holder.fourthView, holder.index + 52 - 1, false);
            }
        }
        // Handler() binds to the current thread's looper, so this must run on a looper thread such
        // as the UI thread; the 700 ms delay matches the highlight duration above.
        new Handler().postDelayed(new PlayingStateRunnable2(this), 700);

    }
}
