/*
 * When run, calls TutorialPlaying.animateWinAmount with the holder's playing screen, the task's
 * item and that screen's pot.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TutorialPlayingRunnable2 implements Runnable {
    final ActivityUpdateTask outer;

    TutorialPlayingRunnable2(ActivityUpdateTask activityUpdateTask) {
        this.outer = activityUpdateTask;
    }

    public void run() {
        TutorialPlaying.animateWinAmount(this.outer.host.holder.playing, this.outer.item, this.outer.host.holder.playing.pot);
    }
}
