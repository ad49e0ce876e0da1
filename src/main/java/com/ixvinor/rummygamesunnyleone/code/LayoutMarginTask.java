/*
 * Runnable that, while the layout timer exists, adjusts the main layout, sets its bottom margin
 * from scaled widths and schedules follow-up tasks on that timer.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.widget.FrameLayout;

class LayoutMarginTask implements Runnable {
    final UiTickTask holder;

    LayoutMarginTask(UiTickTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            if (holder.playing.layoutTimer == null) {
                return;
            }


            if (holder.playing.mainLayout != null) {
                holder.playing.adjustLayout();

                holder.playing.bottomOffset = holder.playing.gameData.scaleByWidth(30);

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.playing.mainLayout.getLayoutParams();
                // The margin is scaleByWidth(30) + scaleByWidth(40): the offset stored just above
                // plus a further scaled gap.
                lp.bottomMargin = holder.playing.bottomOffset + holder.playing.gameData.scaleByWidth(40);
                holder.playing.mainLayout.setLayoutParams(lp);
                // OuterUiTimerTask follows after 200 ms only when mainLayout exists;
                // DelayedUiTask4 is scheduled after 1000 ms either way.
                holder.playing.layoutTimer.schedule(new OuterUiTimerTask(this), 200);
            }
            holder.playing.layoutTimer.schedule(new DelayedUiTask4(this), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
