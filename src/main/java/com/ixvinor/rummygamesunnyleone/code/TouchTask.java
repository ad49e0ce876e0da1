/*
 * Timer task that, when it fires, posts a SetTouchListenerRunnable to the tutorial activity's UI
 * thread to reattach touch handling to the given card.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.TimerTask;

class TouchTask extends TimerTask {
    final TutorialPlaying activity;
    final CardInfo card;

    TouchTask(TutorialPlaying tutorialPlaying, CardInfo card) {
        this.activity = tutorialPlaying;
        this.card = card;
    }

    public void run() {
        this.activity.runOnUiThread(new SetTouchListenerRunnable(this));
    }
}
