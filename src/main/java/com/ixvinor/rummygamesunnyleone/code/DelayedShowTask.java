/*
 * Timer task that holds a start position and hands it to CardDealRunnable2 on the UI thread,
 * because timer threads may not touch views.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedShowTask extends TimerTask {
    final PlayingCallbreak activity;
    final int startX;
    final int startY;

    DelayedShowTask(PlayingCallbreak activity, int i, int i2) {
        this.activity = activity;
        this.startX = i;
        this.startY = i2;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CardDealRunnable2(this));
    }
}
