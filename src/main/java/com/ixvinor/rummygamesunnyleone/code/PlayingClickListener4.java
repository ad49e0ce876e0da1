/*
 * Debounces taps on the playing screen. Each accepted tap goes to a ChatSendClickRunnable through
 * the screen's shared handler, which is created on first use.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class PlayingClickListener4 implements View.OnClickListener {
    final Playing playing;

    PlayingClickListener4(Playing playing){
        this.playing=playing;
    }

    public void onClick(View view) {
        // The bound is inclusive: a tap 500 ms after Playing.lastClickTime is still ignored, while
        // one at 501 ms passes.
        if (SystemClock.elapsedRealtime() - Playing.lastClickTime <= 500) {
            // Ignore taps that follow the last one too closely
        } else {
            try {
                if (this.playing.clickHandler == null) {
                    this.playing.clickHandler = new Handler();
                }
                // Pending callbacks are dropped first, so only the latest tap's runnable stays
                // queued.
                this.playing.clickHandler.removeCallbacksAndMessages(null);
                this.playing.clickHandler.post(new ChatSendClickRunnable(this, view));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
