/*
 * Runs before the keep-timer bar is drawn and gives it a thumb drawable scaled to 50 scaled units
 * square. It then removes itself so later frames skip the work, and returning true lets the
 * current draw go ahead.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.ViewTreeObserver;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class PlayingThumbPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final Playing playing;

    PlayingThumbPreDrawListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public boolean onPreDraw() {
        int scaleByWidth = this.playing.gameData.scaleByWidth(50);
        this.playing.keepTimerBar.setThumb(CommonData.loadScaledDrawable(this.playing, R.drawable.keep_timer_glow, scaleByWidth, scaleByWidth));
        this.playing.keepTimerBar.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
