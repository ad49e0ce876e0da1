/*
 * Timer task that carries a tutorial screen, a seat view, an offset and an index. Each run posts a
 * TurnTimerTick built from itself to the UI thread, because a Timer runs its tasks on its own
 * thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

import java.util.TimerTask;

class DelayedTutorialTask extends TimerTask {
    final int index;
    final SeatView seatView;
    final TutorialPlaying playing;
    final float offset;

    DelayedTutorialTask(TutorialPlaying tutorialPlaying, float f, SeatView seatView, int i) {
        this.playing = tutorialPlaying;
        this.offset = f;
        this.seatView = seatView;
        this.index = i;
    }

    @Override
    public void run() {
        this.playing.runOnUiThread(new TurnTimerTick(this));
    }
}
