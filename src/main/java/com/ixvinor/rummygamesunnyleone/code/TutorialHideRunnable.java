/*
 * Hides the tutorial's menu overlay with INVISIBLE, so the overlay keeps its place in the layout.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class TutorialHideRunnable implements Runnable {
    final TutorialPlaying playing;
    TutorialHideRunnable(final TutorialPlaying playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.menuOverlay.setVisibility(View.INVISIBLE);
    }
}
