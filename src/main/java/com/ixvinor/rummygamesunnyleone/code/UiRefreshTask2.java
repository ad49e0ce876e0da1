/*
 * Timer task that returns early once the tutorial's timer is null and otherwise posts a
 * PinkHighlightRunnable to the tutorial's UI thread, printing any exception.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiRefreshTask2 extends TimerTask {
    final PileAnimationListener listener;

    UiRefreshTask2(PileAnimationListener pileAnimationListener) {
        this.listener = pileAnimationListener;
    }

    @Override
    public void run() {
        try {
            if (this.listener.outer.owner.holder.tutorial.timer == null) {
                return;
            }
            this.listener.outer.owner.holder.tutorial.runOnUiThread(new PinkHighlightRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
