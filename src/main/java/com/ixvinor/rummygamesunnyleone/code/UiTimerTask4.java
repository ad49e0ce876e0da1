/*
 * Timer task that, when it fires, posts a TranslateAnimationRunnable to the host activity's UI
 * thread, which it reaches through the LayoutUpdateTask.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiTimerTask4 extends TimerTask {
    final LayoutUpdateTask outer;

    UiTimerTask4(LayoutUpdateTask layoutUpdateTask) {
        this.outer = layoutUpdateTask;
    }

    public void run() {
        this.outer.host.activity.runOnUiThread(new TranslateAnimationRunnable(this));
    }
}
