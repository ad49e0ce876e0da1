/*
 * Posts a TutorialTimerUpdater to the tutorial activity's UI thread and passes this task, which
 * carries the activity and the delay.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialDelayTask3 extends TimerTask {

    TutorialPlaying activity;
    long delay;

    TutorialDelayTask3(TutorialPlaying activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    public void run() {
        activity.runOnUiThread(new TutorialTimerUpdater(this));
    }
}
