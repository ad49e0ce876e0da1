/*
 * Runnable that restarts the tutorial turn timer: it cancels any running timer, sets the progress
 * bar maximum to the turn timeout in milliseconds, and runs a ProgressTimerTask every 10 ms.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import java.util.Timer;

class TimerStartTask implements Runnable {
    final TutorialPlaying playing;
    final int seconds;

    TimerStartTask(TutorialPlaying playing, int seconds) {
        this.playing = playing;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        // With turnTimeout 30 and seconds 5 this gives 30 - 5 + 1 = 26, scaled below to 26000 ms.
        playing.remainingTime = playing.commonData.turnTimeout - seconds+1;
        if(playing.turnTimer != null){
            playing.turnTimer.cancel();
            playing.turnTimer = null;
        }
        playing.timerProgressBar.setMax(playing.commonData.turnTimeout*1000);
        playing.remainingTime = playing.remainingTime*1000;
        playing.turnTimer = new Timer();
        playing.timerLayout.setVisibility(View.VISIBLE);
        playing.turnTimer.scheduleAtFixedRate(new ProgressTimerTask(this) , 0, 10);
    }
}
