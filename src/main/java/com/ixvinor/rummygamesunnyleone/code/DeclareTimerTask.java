package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

/**
 * One second of the declare countdown that FNS starts (Playing.showWinningMsg).
 */
class DeclareTimerTask extends TimerTask {
    final Playing playing;

    DeclareTimerTask(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new DeclareTickRunnable(this));
    }
}
