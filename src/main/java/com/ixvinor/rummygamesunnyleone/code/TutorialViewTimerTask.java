/*
 * Timer task holding a tutorial view. On firing it posts a TutorialFlipRunnable to the tutorial
 * activity's UI thread, since the timer thread cannot touch views.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import java.util.TimerTask;

class TutorialViewTimerTask extends TimerTask {
    final TutorialPlaying tutorial;
    final View view;

    TutorialViewTimerTask(TutorialPlaying tutorialPlaying, View view) {
        this.tutorial = tutorialPlaying;
        this.view = view;
    }

    @Override
    public void run() {
        this.tutorial.runOnUiThread(new TutorialFlipRunnable(this));
    }
}
