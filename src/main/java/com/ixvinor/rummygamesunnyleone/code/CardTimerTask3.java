/*
 * Holds three cards for a TutorialPlaying screen. When the timer fires on its background thread,
 * it moves the work onto the UI thread through PlayingSlideRunnable, which is given this task and
 * so its cards.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.TimerTask;

class CardTimerTask3 extends TimerTask {
    final TutorialPlaying playing;
    final CardInfo card1;
    final CardInfo card2;
    final CardInfo card3;

    CardTimerTask3(TutorialPlaying tutorialPlaying, CardInfo cardInfo, CardInfo cardInfo2, CardInfo cardInfo3) {
        this.playing = tutorialPlaying;
        this.card1 = cardInfo;
        this.card2 = cardInfo2;
        this.card3 = cardInfo3;
    }

    @Override
    public void run() {
        this.playing.runOnUiThread(new PlayingSlideRunnable(this));
    }
}
