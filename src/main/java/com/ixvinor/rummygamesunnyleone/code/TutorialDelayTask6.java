/*
 * Timer task scheduled by TutorialCardMoveCallback.onFinish. When it fires it posts a
 * DelayedTableTask to the tutorial's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialDelayTask6 extends TimerTask {
    final TutorialCardMoveCallback holder;

    TutorialDelayTask6(TutorialCardMoveCallback tutorialCardMoveCallback) {
        holder = tutorialCardMoveCallback;
    }

    @Override
    public void run() {
        holder.tutorial.runOnUiThread(new DelayedTableTask(this));
    }
}
