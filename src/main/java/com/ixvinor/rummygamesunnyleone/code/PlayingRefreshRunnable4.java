/*
 * Wraps Playing.refreshPlayerViews in a Runnable so the refresh can be posted to a handler or to
 * the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingRefreshRunnable4 implements Runnable {
    final Playing playing;

    PlayingRefreshRunnable4(Playing playing2) {
        this.playing = playing2;
    }

    @Override
    public void run() {
        this.playing.refreshPlayerViews();
    }
}
