/*
 * Click listener for tutorial cards. It creates the activity's click handler on first use, drops
 * any callbacks still queued on it, and posts a TutorialCardSelectRunnable with the tapped view,
 * so only the latest tap is handled.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

class TutorialCardClickListener implements View.OnClickListener {
    final TutorialPlaying activity;
    TutorialCardClickListener(TutorialPlaying activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.activity.clickHandler == null) {
                this.activity.clickHandler = new Handler();
            }

            this.activity.clickHandler.removeCallbacksAndMessages(null);
            this.activity.clickHandler.post(new TutorialCardSelectRunnable(this, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
