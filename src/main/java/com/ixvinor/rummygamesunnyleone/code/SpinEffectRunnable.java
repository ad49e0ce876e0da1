/*
 * Uses the spinner's wheelState as a frame counter, incrementing it on each run, and cancels and
 * clears wheelEffectTimer once the counter reaches 8.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;

/**
 * One frame step of the spin wheel effect, run repeatedly while wheelEffectTimer is set.
 */
class SpinEffectRunnable implements Runnable {
    final SpinnerPollTask lastTGTask;

    SpinEffectRunnable(SpinnerPollTask spinnerPollTask) {
        lastTGTask = spinnerPollTask;
    }

    @Override
    public void run() {
        // A null timer means the effect has already stopped, so runs arriving late do nothing.
        if (lastTGTask.spinner.wheelEffectTimer == null) return;
        if (lastTGTask.spinner.wheelState >= 8) {
            if (lastTGTask.spinner.wheelEffectTimer != null) {
                lastTGTask.spinner.wheelEffectTimer.cancel();
                lastTGTask.spinner.wheelEffectTimer = null;
            }
            lastTGTask.spinner.spinWheelEffect.setVisibility(View.INVISIBLE);
            return;
        }
        // The image name is spin_wheel_effect_0 followed by the state, except that state 5 reuses
        // frame 4; states 0 to 7 load frames 0, 1, 2, 3, 4, 4, 6, 7.
        ImageUtils.loadImageByName(lastTGTask.spinner.spinWheelEffect, "spin_wheel_effect_0" + (lastTGTask.spinner.wheelState == 5 ? 4 : lastTGTask.spinner.wheelState));
        lastTGTask.spinner.wheelState++;
    }
}
