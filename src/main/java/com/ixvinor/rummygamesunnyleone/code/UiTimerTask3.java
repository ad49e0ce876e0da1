/*
 * Timer task that moves work to the UI thread by posting a DeferredInvokeTask through the
 * listener's playing activity.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiTimerTask3 extends TimerTask {
    final TutorialClickRunnable owner;

    UiTimerTask3(TutorialClickRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void run() {
        owner.listener.playing.runOnUiThread(new DeferredInvokeTask(this));
    }
}
