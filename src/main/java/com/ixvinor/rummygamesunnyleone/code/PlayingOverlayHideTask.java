/*
 * Hides overlayView with INVISIBLE, which keeps its layout space, unlike GONE.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class PlayingOverlayHideTask implements Runnable {
    final Playing playing;

    PlayingOverlayHideTask(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.overlayView.setVisibility(View.INVISIBLE);
    }
}
