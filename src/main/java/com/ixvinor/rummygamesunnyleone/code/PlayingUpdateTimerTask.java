/*
 * Timer callback for the playing screen that moves each tick onto the UI thread by posting
 * PlayingUpdateRunnable, which does the refresh.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingUpdateTimerTask extends TimerTask {
    final Playing playing;

    PlayingUpdateTimerTask(Playing playing){
        this.playing = playing;
    }
    @Override
    public void run() {
        try{
            playing.runOnUiThread(new PlayingUpdateRunnable(this
            ));

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
