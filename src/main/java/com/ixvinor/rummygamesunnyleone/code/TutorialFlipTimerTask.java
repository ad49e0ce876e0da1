/*
 * Scheduled 250 ms into the card flip, it runs CardRefreshTask2 on the tutorial activity's UI
 * thread. That task can reach the flipped card held here.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.TimerTask;

class TutorialFlipTimerTask extends TimerTask {
    final CardInfo info;
    final TutorialFlipRunnable owner;

    TutorialFlipTimerTask(TutorialFlipRunnable tutorialFlipRunnable, CardInfo cardInfo) {
        this.owner = tutorialFlipRunnable;
        this.info = cardInfo;
    }

    @Override
    public void run() {
        this.owner.owner.tutorial.runOnUiThread(new CardRefreshTask2(this));
    }
}
