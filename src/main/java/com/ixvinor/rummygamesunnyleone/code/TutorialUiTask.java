/*
 * Timer task that, from the Timer thread, queues a TutorialEnabler built with this task onto the
 * tutorial screen's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialUiTask extends TimerTask {
    final TutorialPlaying tutorial;

    TutorialUiTask(TutorialPlaying tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void run() {
        this.tutorial.runOnUiThread(new TutorialEnabler(this));
    }
}
