/*
 * Runnable that shows the highlight of the card it was built with, printing any exception instead
 * of letting it reach the thread that runs it.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

class CardActionRunner implements Runnable {
    final TutorialPlaying tutorial;
    final CardInfo cardInfo;

     CardActionRunner(TutorialPlaying tutorialPlaying, CardInfo cardInfo) {
        this.tutorial = tutorialPlaying;
        this.cardInfo = cardInfo;
    }

    @Override
    public void run() {
        try {
            this.cardInfo.showHighlight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
