/*
 * Timer tick that passes each countdown step to CountdownUiTask on the UI thread, since Timer runs
 * on a background thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final TutorialPlaying owner;

    CountdownTimerTask(TutorialPlaying owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new CountdownUiTask(this));
    }
}
