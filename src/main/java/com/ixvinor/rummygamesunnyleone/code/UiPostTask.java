/*
 * Timer task that posts a CallbreakResetRunnable, holding this task, onto the Callbreak playing
 * activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiPostTask extends TimerTask {

    final PlayingCallbreak activity;

    UiPostTask(PlayingCallbreak playingCallbreak) {
        this.activity = playingCallbreak;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CallbreakResetRunnable(UiPostTask.this));
    }
}
