/*
 * Tutorial step listener. onStart schedules a GlowTimerTask on the tutorial's shared Timer, and
 * onFinish resets the group button background.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.R;

import java.util.Timer;

class TutorialPlayingListener2 implements TutorialPlaying.TutorialStepListener {
    final TutorialPlaying tutorial;

    TutorialPlayingListener2(TutorialPlaying tutorialPlaying) {
        this.tutorial = tutorialPlaying;
    }

    @Override
    public void onStart(int i, int i2) {
        // The Timer is created on first use and kept on the tutorial, so later steps reuse its
        // single background thread.
        if (this.tutorial.tutorialTimer == null) {
            this.tutorial.tutorialTimer = new Timer();
        }
        // The delay is a third of i times i2 in milliseconds, using integer division. With i 3 and
        // i2 500 it fires after 500 ms.
        this.tutorial.tutorialTimer.schedule(new GlowTimerTask(this), (i * i2) / 3);
    }

    @Override
    public void onFinish(int i, int i2) {
        try {
            this.tutorial.groupButton.setBackgroundResource(R.drawable.tut_btn_group);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
