/*
 * Calls start on the playing screen's game controller, on whichever thread runs this.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingStartRunnable implements Runnable {
    final Playing playing;

    PlayingStartRunnable(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        this.playing.gameController.start();
    }
}
