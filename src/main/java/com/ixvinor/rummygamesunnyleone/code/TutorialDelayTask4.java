/*
 * Timer task that posts a TutorialRefreshRunnable so that the tutorial's refreshCards runs on the
 * UI thread. A failure to post is printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialDelayTask4 extends TimerTask
{
    final TutorialPlaying activity;
    TutorialDelayTask4(TutorialPlaying activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            this.activity.runOnUiThread(new TutorialRefreshRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
