/*
 * Timer task that posts a FrameAnimationRunnable, built from itself, to the offline activity's UI
 * thread on each run.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PostToUiTask extends TimerTask {

    final  PlayingOffline offline;

    PostToUiTask(PlayingOffline offline) {
        super();
        this.offline = offline;
    }

    @Override
    public void run()
    {
        offline.runOnUiThread(new FrameAnimationRunnable(this));

    }
}
