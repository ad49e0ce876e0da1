/*
 * Timer task holding a tutorial screen and one card; each time it fires it posts a
 * TouchAttachTask, built from this task, to that screen's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.TimerTask;

class CardDelayTask2 extends TimerTask {
    final TutorialPlaying playing;
    final CardInfo card;

    CardDelayTask2(TutorialPlaying playing, CardInfo card) {
        this.playing = playing;
        this.card = card;
    }

    @Override
    public void run() {
        try {
            playing.runOnUiThread(new TouchAttachTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
