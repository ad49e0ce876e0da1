/*
 * Click handler on Playing that acts only when exactly one card is selected and at least 500 ms
 * have passed since Playing.lastClickTime. It then updates that shared timestamp, plays the click
 * sound and posts a UserGuideAddCardRunnable for the view.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class PlayingDebounceClickListener implements View.OnClickListener {
    final Playing playing;

    PlayingDebounceClickListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onClick(View view) {
        if (playing.selectedCards.size() == 1 && SystemClock.elapsedRealtime() - Playing.lastClickTime >= 500) {
            // The time is stamped before posting, so a second tap within 500 ms is dropped even if
            // the runnable has not run yet.
            Playing.lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            try {
                new Handler().post(new UserGuideAddCardRunnable(this, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
