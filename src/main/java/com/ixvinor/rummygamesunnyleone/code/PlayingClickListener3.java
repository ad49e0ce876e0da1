/*
 * Debounces clicks on the Playing screen and hands each accepted click to PlayingMenuClickRunnable
 * through the screen's shared clickHandler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class PlayingClickListener3 implements View.OnClickListener {
    final Playing playing;

    PlayingClickListener3(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onClick(final View view) {
        // Ignore clicks that follow the previous one too closely
        if (SystemClock.elapsedRealtime() - Playing.lastClickTime <= 500) {
            // This listener reads Playing.lastClickTime but never updates it.
            return;
        }

        try {
            // new Handler() binds to the Looper of the current thread, here the thread delivering
            // the click.
            if (playing.clickHandler == null)
                playing.clickHandler = new Handler();
            // Drops any click task still queued, so only the newest click runs.
            playing.clickHandler.removeCallbacksAndMessages(null);
            playing.clickHandler.post(new PlayingMenuClickRunnable(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
