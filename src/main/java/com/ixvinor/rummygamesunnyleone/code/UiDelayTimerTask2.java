/*
 * Timer task that, when fired, posts DelayedRefreshTask3 to the tutorial activity's UI thread,
 * printing any exception from the post.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiDelayTimerTask2 extends TimerTask {
    final TutorialStartRunnable owner;

    UiDelayTimerTask2(TutorialStartRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.outer.tutorial.runOnUiThread(new DelayedRefreshTask3(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
