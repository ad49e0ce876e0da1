package com.ixvinor.rummygamesunnyleone.code;

import android.view.MotionEvent;
import android.view.View;

/**
 * Attach to an overlay view so taps never pass through it.
 */
class PlayingTouchBlocker implements View.OnTouchListener {
    final Playing playing;

    PlayingTouchBlocker(Playing playing) {
        this.playing = playing;
    }

    // Consumes every touch so it does not reach the views below
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
