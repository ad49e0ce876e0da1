/*
 * Each time the Timer fires, this task posts an ArtifactCountdownRunnable that wraps it, so the
 * activity and index reach the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ArtifactMainTimerTask extends TimerTask {
    final ArtifactMain main;
    final int index;

    ArtifactMainTimerTask(final ArtifactMain main, final int i) {
        this.main = main;
        this.index = i;
    }

    @Override
    public void run() {
        main.runOnUiThread(new ArtifactCountdownRunnable(this));

    }
}
