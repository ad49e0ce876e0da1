/*
 * Timer task that, firing on the timer's background thread, posts TutorialRefreshRunnable2 to the
 * tutorial's UI thread with itself as owner.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialDelayTimerTask2 extends TimerTask {

    final TutorialDealClickListener owner;

    TutorialDelayTimerTask2(TutorialDealClickListener tutorialDealClickListener) {
        this.owner = tutorialDealClickListener;
    }

    @Override
    public void run() {
        this.owner.tutorial.runOnUiThread(new TutorialRefreshRunnable2(this));
    }
}
