/*
 * Debounces taps in the tutorial screen and posts each accepted tap as a TutorialButtonRunnable on
 * the activity's shared click handler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class DebouncedClickListener2 implements View.OnClickListener {
    final TutorialPlaying activity;

    DebouncedClickListener2(TutorialPlaying playing) {
        activity = playing;
    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of TutorialPlaying.lastClickTime are dropped; this listener never
        // updates that time.
        if (SystemClock.elapsedRealtime() - TutorialPlaying.lastClickTime <= 500) return;
        try {
            if (activity.clickHandler == null) {
                activity.clickHandler = new Handler();
            }
            // Clearing pending posts leaves only the latest tap's runnable if several arrive
            // before the handler runs.
            activity.clickHandler.removeCallbacksAndMessages(null);
            activity.clickHandler.post(new TutorialButtonRunnable(this, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
