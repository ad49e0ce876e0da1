/*
 * Ends the tutorial on a click. It logs the finish step, clears hints and hides the tutorial
 * panel, then resets the cards. It shows the finish message and the animated congrats view, and
 * re-enables card touch and buttons. Three seconds later, TutorialFinishTimerTask runs on a new
 * step timer.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import java.util.Timer;

class TutorialFinishClickListener implements View.OnClickListener {
    final TutorialPlaying playing;

    TutorialFinishClickListener(TutorialPlaying tutorialPlaying) {
        this.playing = tutorialPlaying;
    }

    @Override
    public void onClick(View v) {
        try {
            this.playing.trackStep("finish");
            this.playing.clearHints();
            this.playing.tutorialPanel.setVisibility(View.INVISIBLE);
            this.playing.resetCardStates();
            this.playing.showMessage(this.playing.finishMessage);
            this.playing.congratsFrame.setVisibility(View.VISIBLE);
            this.playing.animateView(this.playing.congratsView);
            this.playing.enableCardTouch(true);
            this.playing.enableButtons(true);
            this.playing.clearHints();
            // A fresh Timer is stored in stepTimer, so the delayed task runs on it and stepTimer
            // is not null afterwards.
            this.playing.stepTimer = new Timer();
            this.playing.stepTimer.schedule(new TutorialFinishTimerTask(this), 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
