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
        // Hides the previous result, resets the table and cards, then leaves all three round-end
        // flags false.
        owner.parent.playing.resultOverlay.setVisibility(View.INVISIBLE);
        owner.parent.playing.resetTable();
        owner.parent.playing.clearCards();
        owner.parent.playing.isDeclaring = false;
        owner.parent.playing.isShowingResult = false;
        owner.parent.playing.isRoundEnding = false;
    }
}
