/*
 * Offline play click listener that, when exactly one card is selected and the debounce window has
 * passed, plays the click feedback and posts a CardPlaceRunnable.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class OfflineClickListener2 implements View.OnClickListener {
    final PlayingOffline playing;

    OfflineClickListener2(PlayingOffline playingOffline) {
        this.playing = playingOffline;
    }

    @Override
    public void onClick(View view) {
        // ignores taps that come within 500 ms of the previous one
        if (this.playing.selectedCards.size() == 1 && SystemClock.elapsedRealtime() - PlayingOffline.lastClickTime >= 500) {
            // Only accepted taps reset the shared time: after a tap at 0 ms, taps at 300 and 520
            // ms are ignored and accepted in turn.
            PlayingOffline.lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            try {
                new Handler().post(new CardPlaceRunnable(this, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
