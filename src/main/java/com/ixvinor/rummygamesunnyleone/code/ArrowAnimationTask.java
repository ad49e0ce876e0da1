/*
 * Timer task whose run, on the timer thread, posts a SlideFadeRunnable to the UI thread of the
 * Activity held in Playing.context; any exception there, including a failed cast, is only logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.TimerTask;

class ArrowAnimationTask extends TimerTask {
    final Playing playing;

    ArrowAnimationTask(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        try {
            ((Activity) Playing.context).runOnUiThread(new SlideFadeRunnable(this));
        } catch (Exception e) {
            Logger.logException("Playing", "pointArrowUpAnimation", e);
        }
    }
}
