/*
 * Click listener that moves the tutorial screen to its next step. Any exception is printed and
 * swallowed, so a failing step does not escape the click.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class TutorialClickListener implements View.OnClickListener {
    final TutorialPlaying tutorial;

    TutorialClickListener(TutorialPlaying tutorialPlaying) {
        this.tutorial = tutorialPlaying;
    }

    @Override
    public void onClick(View view) {
        try {
            this.tutorial.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
