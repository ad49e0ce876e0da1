/*
 * Debounces tutorial clicks: a click within 500 ms of TutorialPlaying.lastClickTime is dropped;
 * otherwise anything still pending on the tutorial's lazily created clickHandler is cleared and a
 * TutorialClickRunnable for the clicked view is posted, so only the latest click runs.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class TutorialClickListener2 implements View.OnClickListener {
    final TutorialPlaying playing;

    TutorialClickListener2(TutorialPlaying argPlaying) {
        this.playing = argPlaying;
    }

    @Override
    public void onClick(View v) {
        try {
            if (SystemClock.elapsedRealtime() - TutorialPlaying.lastClickTime <= 500) {
                return;
            }

            try {
                if (playing.clickHandler == null) {
                    playing.clickHandler = new Handler();
                }
                playing.clickHandler.removeCallbacksAndMessages(null);
                playing.clickHandler.post(new TutorialClickRunnable(this, v));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
