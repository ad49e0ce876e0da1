/*
 * Forwards each timer tick of the CallBreakUserView win animation to the UI thread as a
 * BreakWinAnimationStep, casting the view's context to Activity.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;

import java.util.TimerTask;

class BreakWinAnimationTimer extends TimerTask {
    final CallBreakUserView owner;

    BreakWinAnimationTimer(CallBreakUserView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((Activity) this.owner.context).runOnUiThread(new BreakWinAnimationStep(this));
    }
}
