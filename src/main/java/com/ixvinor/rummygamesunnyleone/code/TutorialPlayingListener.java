/*
 * Reacts to TutorialPlaying step events. A step start schedules GlowScheduleTask on the tutorial's
 * glowTimer, which is created on first use, and a step finish restores the finish button's plain
 * background.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.R;

import java.util.Timer;

class TutorialPlayingListener implements TutorialPlaying.TutorialStepListener {
    final TutorialPlaying tutorial;

    TutorialPlayingListener(TutorialPlaying tutorialPlaying) {
        this.tutorial = tutorialPlaying;
    }

    @Override
    public void onStart(int trackerId, int secondsRemaining) {
        try {
            if (this.tutorial.glowTimer == null) {
                this.tutorial.glowTimer = new Timer();
            }
            // glow after a third of the product of both values
            this.tutorial.glowTimer.schedule(new GlowScheduleTask(this), trackerId * secondsRemaining / 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish(int secondsRemaining, int totalDuration) {
        try {
            this.tutorial.finishButton.setBackgroundResource(R.drawable.tut_btn_finish);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
