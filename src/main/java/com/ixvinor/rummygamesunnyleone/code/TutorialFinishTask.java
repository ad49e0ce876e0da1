/*
 * Finishes the current tutorial step, then starts the turn ring animation on the given seat, in
 * that order.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class TutorialFinishTask implements Runnable {
    final TutorialPlaying playing;
    final SeatView task;

    TutorialFinishTask(TutorialPlaying playing, SeatView seat) {
        this.playing = playing;
        this.task = seat;
    }

    @Override
    public void run() {
        playing.finishTutorialStep();
        task.startTurnRingAnimation();
    }
}
