/*
 * Timer task that, unless the tutorial's timer has been cleared, posts a TurnActionRunnable to the
 * tutorial's UI thread. Errors are printed, because an exception escaping a TimerTask would stop
 * the timer thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TableTimerUiTask extends TimerTask {
    final CardDragTouchListener2 listener;

    TableTimerUiTask(CardDragTouchListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            if (this.listener.tutorial.timer == null) {
                return;
            }
            this.listener.tutorial.runOnUiThread(new TurnActionRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
