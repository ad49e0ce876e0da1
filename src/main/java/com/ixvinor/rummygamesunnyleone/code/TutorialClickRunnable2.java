/*
 * Handles tutorial menu taps. Next raises the tutorial panel to the front, shows it and hides the
 * menu, while exit finishes the activity; other views do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class TutorialClickRunnable2 implements Runnable {
    final View view;
    final TutorialPlaying playing;

    TutorialClickRunnable2(TutorialPlaying tutorialPlaying, View view) {
        this.playing = tutorialPlaying;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (this.view == this.playing.nextButton) {
                // bringToFront runs before the panel is shown, so it draws above its sibling
                // views.
                this.playing.tutorialPanel.bringToFront();
                this.playing.showTutorialPanel(true);
                this.playing.showMenu(false);
            } else if (this.view == this.playing.exitButton) {
                this.playing.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
