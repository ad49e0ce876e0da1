/*
 * Drops clicks that arrive within 500 ms of Playing.lastClickTime. Otherwise it posts a
 * PickCardClickTask for the clicked view on the screen's handler, creating the handler on first
 * use.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class ThrottledClickListener2 implements View.OnClickListener {
    final Playing playing;

    ThrottledClickListener2(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        long timeSinceLastClick = currentTime - Playing.lastClickTime;

        // With lastClickTime at 10000, a click at 10400 gives 400 and is ignored, while one at
        // 10600 proceeds. The bound is inclusive, so exactly 500 is ignored.
        if (timeSinceLastClick <= 500) {
            // Ignore subsequent clicks
            return;
        }
        try {
            if (playing.uiHandler == null) {
                playing.uiHandler = new Handler();
            }
            // Clearing all pending callbacks first leaves at most one queued task.
            playing.uiHandler.removeCallbacksAndMessages(null);
            playing.uiHandler.post(new PickCardClickTask(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
