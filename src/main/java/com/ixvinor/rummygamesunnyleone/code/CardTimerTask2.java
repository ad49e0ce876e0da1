/*
 * Timer task holding a tutorial screen and three cards; when it fires it posts a
 * ListenerAttachTask, given this task and so its three cards, to the screen's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.TimerTask;

class CardTimerTask2 extends TimerTask {
    final TutorialPlaying playing;
    final CardInfo cardA;
    final CardInfo cardB;
    final CardInfo cardC;

    CardTimerTask2(TutorialPlaying playing, CardInfo cardA, CardInfo cardB, CardInfo cardC) {
        this.playing = playing;
        this.cardA = cardA;
        this.cardB = cardB;
        this.cardC = cardC;
    }

    @Override
    public void run() {
        // Catching here keeps an exception from ending the Timer's thread, which would also cancel
        // its other tasks.
        try{
            playing.runOnUiThread(new ListenerAttachTask(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
