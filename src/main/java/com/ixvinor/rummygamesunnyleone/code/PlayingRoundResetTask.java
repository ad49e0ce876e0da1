/*
 * Clears the finished round from the Playing screen and resets its round-state flags.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class PlayingRoundResetTask implements Runnable {

    final PlayingRoundHost owner;

    PlayingRoundResetTask(PlayingRoundHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        // There is no try here, so an exception from any step skips the steps after it, including
        // the flag resets.
        owner.listener.playing.resultOverlay.setVisibility(View.INVISIBLE);
        owner.listener.playing.resetTable();
        owner.listener.playing.clearCards();
        // The three flags are cleared only after the table and cards are reset.
        owner.listener.playing.isDeclaring = false;
        owner.listener.playing.isShowingResult = false;
        owner.listener.playing.isRoundEnding = false;
    }
}
