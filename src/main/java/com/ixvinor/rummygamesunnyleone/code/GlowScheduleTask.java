/*
 * Fires on the timer's background thread after TutorialPlayingListener's delay and posts
 * TutorialFinishGlowRunnable to the tutorial's UI thread, printing any error.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class GlowScheduleTask extends TimerTask {
    final TutorialPlayingListener listener;

    GlowScheduleTask(TutorialPlayingListener tutorialPlayingListener) {
        this.listener = tutorialPlayingListener;
    }

    @Override
    public void run() {
        try {
            this.listener.tutorial.runOnUiThread(new TutorialFinishGlowRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
