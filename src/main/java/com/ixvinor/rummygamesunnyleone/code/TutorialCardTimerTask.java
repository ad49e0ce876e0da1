/*
 * Timer callback that carries one card for the tutorial. It posts TutorialCardMover to the UI
 * thread, and the mover reads the card from this task.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.TimerTask;

class TutorialCardTimerTask extends TimerTask {
    final TutorialPlaying tutorial;
    final CardInfo card;

    TutorialCardTimerTask(TutorialPlaying playing,CardInfo pCard){
        tutorial = playing;
        card = pCard;
    }

    @Override
    public void run() {
        tutorial.runOnUiThread(new TutorialCardMover(this
        ));
    }
}
