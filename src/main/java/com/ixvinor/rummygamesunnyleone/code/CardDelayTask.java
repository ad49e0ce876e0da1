/*
 * Timer task that, when it fires, posts a TutorialFlyAnimTask onto the tutorial's UI thread. The
 * posted task receives this task so it can reach the stored tutorial and card.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.TimerTask;

class CardDelayTask extends TimerTask {

    final TutorialPlaying tutorial;
    final CardInfo card;

    CardDelayTask(TutorialPlaying tutorial, CardInfo card) {
        this.tutorial = tutorial;
        this.card = card;
    }

    @Override
    public void run() {
        tutorial.runOnUiThread(new TutorialFlyAnimTask(CardDelayTask.this));
    }
}
