/*
 * Moves the tutorial on to its next step each time it runs.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TutorialStartTask2 implements Runnable {
    final TutorialPlaying playing;

    TutorialStartTask2(TutorialPlaying playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.showNextStep();
    }
}
