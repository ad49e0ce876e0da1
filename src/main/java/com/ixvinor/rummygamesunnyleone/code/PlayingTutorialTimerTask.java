/*
 * Timer task that posts the next tutorial step to the UI thread. Posting errors are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingTutorialTimerTask extends TimerTask {
    final TutorialPlaying playing;

    PlayingTutorialTimerTask(TutorialPlaying playing)
    {
        this.playing = playing;
    }
    @Override
    public void run() {
        try
        {
            playing.runOnUiThread(new PlayingTutorialRunnable(this));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
