/*
 * Hides the playing screen's overlay view as INVISIBLE, so it keeps its layout space and can be
 * shown again in place.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class PlayingHideViewRunnable implements Runnable {
    final Playing playing;

    PlayingHideViewRunnable(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        this.playing.overlayView.setVisibility(View.INVISIBLE);
    }
}
