/*
 * Timer task that posts a HighlightTimeoutTask to the offline screen's UI thread; an exception
 * while posting is printed and ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiTimerTask5 extends TimerTask {
    final SortButtonWorker holder;

    UiTimerTask5(SortButtonWorker holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            holder.offline.runOnUiThread(new HighlightTimeoutTask(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
