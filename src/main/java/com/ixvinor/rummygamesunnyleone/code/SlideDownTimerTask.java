/*
 * A timer task that switches to the tutorial activity's UI thread to run SlideDownAnimTask for the
 * hand slide.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class SlideDownTimerTask extends TimerTask {
    final TutorialCardMover outer;

    SlideDownTimerTask(TutorialCardMover ml) {
        outer = ml;
    }

    @Override
    public void run() {
        outer.holder.tutorial.runOnUiThread(new SlideDownAnimTask(this));
    }
}
