package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingRefreshTask2 extends TimerTask{
    final TutorialPlaying2 outer;
    PlayingRefreshTask2(TutorialPlaying2 outer) {
        this.outer = outer;
    }
    @Override
    public void run() {
        try {
            // A null stepTimer turns this task into a no-op. continueTutorial is called on the
            // Timer thread, not the UI thread.
            if (this.outer.activity.stepTimer == null) {
                return;
            }
            this.outer.activity.continueTutorial();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
