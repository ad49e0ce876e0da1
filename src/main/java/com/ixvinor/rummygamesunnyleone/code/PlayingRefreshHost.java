/*
 * Timer task that posts PlayingRefreshTask3 to the tutorial screen's UI thread, printing and
 * swallowing any exception from posting.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingRefreshHost extends TimerTask {
    final TutorialPlaying owner;

    PlayingRefreshHost(TutorialPlaying owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.runOnUiThread(new PlayingRefreshTask3(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
