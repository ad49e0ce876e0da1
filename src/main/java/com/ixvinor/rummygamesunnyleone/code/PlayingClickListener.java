/*
 * Click listener for the playing screen. It drops clicks that arrive within 500 ms of
 * Playing.lastClickTime and posts a BetButtonRunnable for the clicked view on the shared click
 * handler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class PlayingClickListener implements View.OnClickListener {
    final Playing playing;

    PlayingClickListener(Playing a) {
        this.playing = a;
    }

    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - Playing.lastClickTime <= 500) return;
        try {
            if (playing.clickHandler == null) playing.clickHandler = new Handler();
            // Removing everything queued first means a burst of clicks leaves only the latest task
            // pending.
            playing.clickHandler.removeCallbacksAndMessages(null);
            playing.clickHandler.post(new BetButtonRunnable(this, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
