/*
 * Posts a TutorialSortGlowRunnable to the tutorial activity's UI thread from the timer thread,
 * passing itself. A failure to post is printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialUiTask2 extends TimerTask {

    TutorialTickListener listener;

    TutorialUiTask2(TutorialTickListener listener) {
        this.listener = listener;
    }

    public void run() {
        try {
            listener.activity.runOnUiThread(new TutorialSortGlowRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
