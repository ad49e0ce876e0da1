package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Runs the counter animation, schedules the follow-up task and continues the start sequence.
 */
class CallbreakStartRunnable implements Runnable {

    PlayingCallbreak activity;

    CallbreakStartRunnable(PlayingCallbreak activity) {
        this.activity = activity;
    }

    /**
     * The hide is scheduled 1200 ms out, the same 1200 passed to the counter animation, so change
     * both together. animateChipsStart runs at once and does not wait for either.
     */
    public void run() {
        // Counter animation
        CommonData.animateTextCounter(activity.centerChipsText, activity.potChips, 0, 1200);

        new Handler().postDelayed(new HideAnimationRunnable(this), 1200);

        activity.animateChipsStart();
    }
}
