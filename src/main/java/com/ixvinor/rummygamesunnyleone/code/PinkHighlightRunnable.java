/*
 * Gives the tutorial's declare zone the pink selected background, then schedules
 * UiThreadTimerTask3 on the tutorial timer 500 ms later. A null timer or any other failure is
 * caught and printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.R;

class PinkHighlightRunnable implements Runnable {
    final UiRefreshTask2 task;

    PinkHighlightRunnable(UiRefreshTask2 uiRefreshTask2) {
        this.task = uiRefreshTask2;
    }

    @Override
    public void run() {
        try {
            this.task.listener.outer.owner.holder.tutorial.declareZone.setBackgroundResource(R.drawable.bg_pink_selected);
            this.task.listener.outer.owner.holder.tutorial.timer.schedule(new UiThreadTimerTask3(this), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
