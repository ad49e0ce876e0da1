/*
 * Timer task that advances the tutorial by calling showNextStep directly on the timer thread. It
 * does nothing once the tutorial's stepTimer has been set to null.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingRefreshTask2 extends TimerTask{
    final TutorialRefreshTimerTask outer;
    PlayingRefreshTask2(TutorialRefreshTimerTask outer) {
        this.outer = outer;
    }
    @Override
    public void run() {
        try {
            if (this.outer.tutorial.stepTimer == null) {
                return;
            }
            this.outer.tutorial.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
