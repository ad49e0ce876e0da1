/*
 * Timer tick that moves work onto the UI thread by posting a LayoutMarginTask.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiTickTask extends TimerTask {
    final Playing playing;

    UiTickTask(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new LayoutMarginTask(this));
    }
}
