/*
 * Timer task that, each time it fires, posts a CountdownTickRunnable2 so the countdown tick runs
 * on the activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class CallbreakTimerTask3 extends TimerTask {
    final PlayingCallbreak activity;
    CallbreakTimerTask3(PlayingCallbreak activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        this.activity.runOnUiThread(new CountdownTickRunnable2(this));
    }
}
