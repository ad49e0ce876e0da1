/*
 * Runnable that starts the tutorial on its TutorialPlaying activity when run.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TutorialPlayingStarter implements Runnable {
    final TutorialPlaying playing;

    TutorialPlayingStarter(final TutorialPlaying parent) {
        this.playing = parent;
    }

    @Override
    public void run() {
        playing.startTutorial();
    }
}
