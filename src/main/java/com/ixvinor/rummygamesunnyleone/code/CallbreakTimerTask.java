/*
 * Timer task whose run posts a CountdownTickRunnable, built from the task itself, to the
 * activity's UI thread, because a TimerTask runs on the timer's own thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class CallbreakTimerTask extends TimerTask {
    final PlayingCallbreak activity;
    final int temp;

    CallbreakTimerTask(PlayingCallbreak activity, int temp) {
        this.activity = activity;
        this.temp = temp;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownTickRunnable(this));
    }
}
