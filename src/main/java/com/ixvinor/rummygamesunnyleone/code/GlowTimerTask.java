/*
 * Timer task that, when it fires off the UI thread, posts GroupGlowRunnable to the tutorial's UI
 * thread, since views may only be changed there.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class GlowTimerTask extends TimerTask {
    final TutorialPlayingListener2 owner;

    GlowTimerTask(TutorialPlayingListener2 tutorialPlayingListener2) {
        this.owner = tutorialPlayingListener2;
    }

    @Override
    public void run() {
        try {
            this.owner.tutorial.runOnUiThread(new GroupGlowRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
