/*
 * Click handler for FeedbackActivity. It ignores taps that come within 800 ms of
 * CommonData.lastTime; otherwise it clears the activity's shared handler and posts a
 * ChatSendRunnable on it.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class FeedbackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // CommonData.lastTime is only read here, so the 800 ms window is measured from
            // whatever value it last held.
            if (SystemClock.elapsedRealtime() - CommonData.lastTime > 800) {
                try {
                    // The handler is created on the first accepted click and stored on the
                    // activity, so later clicks reuse the same queue.
                    if (this.activity.handler == null) {
                        this.activity.handler = new Handler();
                    }
                    // Removing every queued callback before posting means repeated accepted clicks
                    // leave only the newest ChatSendRunnable pending on this handler.
                    this.activity.handler.removeCallbacksAndMessages(null);
                    this.activity.handler.post(new ChatSendRunnable(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            Logger.logException("FeedbackActivity", "onClick", e2);
        }
    }
}
