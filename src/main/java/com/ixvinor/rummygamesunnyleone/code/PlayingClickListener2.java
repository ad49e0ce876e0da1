/*
 * Click listener that debounces taps against the shared Playing.lastClickTime, then hands each
 * accepted click to a ButtonClickTask posted on the screen's shared click handler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class PlayingClickListener2 implements View.OnClickListener {
    final Playing playing;

    PlayingClickListener2(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks within 500 ms of the previous one
        if (SystemClock.elapsedRealtime() - Playing.lastClickTime > 500) {
            try {
                // The handler is created lazily on the first accepted click and then reused by
                // later clicks.
                if (this.playing.clickHandler == null) {
                    this.playing.clickHandler = new Handler();
                }
                // Clearing every pending callback before posting means rapid accepted clicks keep
                // only the latest task. Any other work queued on this handler is dropped as well.
                this.playing.clickHandler.removeCallbacksAndMessages(null);
                this.playing.clickHandler.post(new ButtonClickTask(this, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
