/*
 * Raises the overlay view and then the overlay panel, so the panel ends up above both.
 */
package com.ixvinor.rummygamesunnyleone.code;

class BringToFrontTask implements Runnable {
    final Playing playing;

    BringToFrontTask(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.overlayView.bringToFront();
        playing.overlayPanel.bringToFront();
    }
}
