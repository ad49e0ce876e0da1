/*
 * Timer task that posts a PlayingRefreshRunnable3 to the Playing activity, reached through
 * host.listener, so the refresh runs on the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiThreadTimerTask4 extends TimerTask {
    final PlayingRoundHost host;

    UiThreadTimerTask4(PlayingRoundHost playingRoundHost) {
        this.host = playingRoundHost;
    }

    @Override
    public void run() {
        this.host.listener.playing.runOnUiThread(new PlayingRefreshRunnable3(this));
    }
}
