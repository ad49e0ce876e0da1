/*
 * Click listener that marks the current tutorial step as completed, then asks TutorialPlaying to
 * show the next step. Any exception is printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class TutorialPlayingClickListener implements View.OnClickListener {
    final TutorialPlaying playing;

    TutorialPlayingClickListener(final TutorialPlaying parent) {
        playing = parent;
    }

    @Override
    public void onClick(View v) {

        try {
            playing.stepCompleted = true;
            playing.showNextStep();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
