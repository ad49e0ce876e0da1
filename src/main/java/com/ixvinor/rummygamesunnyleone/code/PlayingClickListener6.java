/*
 * Filters and dispatches taps on Playing's controls. Locked or rapid taps are dropped; otherwise
 * the card hint is hidden and the button animated, PlayingDeckTrackRunnable runs on the shared
 * click handler, and PlayingViewRunnable runs 100 ms later.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class PlayingClickListener6 implements View.OnClickListener {
    final Playing playing;

    PlayingClickListener6(Playing playing2) {
        this.playing = playing2;
    }

    @Override
    public void onClick(View view) {
        try {
            // lastClickTime is static, so the 500 ms gap is shared across instances: taps at 1000
            // and 1400 ms keep only the first, while one at 1501 passes.
            if (this.playing.isClickLocked || SystemClock.elapsedRealtime() - Playing.lastClickTime <= 500) {
                return;
            }
            Playing.lastClickTime = SystemClock.elapsedRealtime();
            this.playing.hideCardHint();
            if (this.playing.clickHandler == null) {
                this.playing.clickHandler = new Handler();
            }
            this.playing.clickHandler.removeCallbacksAndMessages(null);
            this.playing.gameData.animateButtonPress(view);
            // This delayed post uses its own Handler, so clearing clickHandler does not cancel it.
            new Handler().postDelayed(new PlayingViewRunnable(this, view), 100);
            this.playing.clickHandler.post(new PlayingDeckTrackRunnable(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
