/*
 * TimerTask that, when tutorialTimer is still set, hands a SendKeyEventRunnable to the UI thread
 * through runOnUiThread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiThreadTimerTask extends TimerTask {
    final TutorialPlayingRunnable owner;

    UiThreadTimerTask(TutorialPlayingRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (this.owner.owner.activity.tutorialTimer == null) {
                return;
            }
            // This task runs on the Timer's background thread, so any view work must be passed to
            // the UI thread.
            this.owner.owner.activity.runOnUiThread(new SendKeyEventRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
