/*
 * Timer task that, on the Timer's thread, sets delayOver on the PlayingOffline screen held by the
 * given card touch listener. Any exception is printed and ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedEnableTask extends TimerTask {
    final CardTouchListener state;

    DelayedEnableTask(CardTouchListener state) {
        this.state = state;
    }

    @Override
    public void run() {
        try {
            this.state.offline.delayOver = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
