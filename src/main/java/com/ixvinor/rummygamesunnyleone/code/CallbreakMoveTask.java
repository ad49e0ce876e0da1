package com.ixvinor.rummygamesunnyleone.code;

import android.widget.FrameLayout;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.TimerTask;

/**
 * Carries one move's cards, target layout, index and text from the Timer thread to
 * CallbreakTimeoutTask on the UI thread.
 */
class CallbreakMoveTask extends TimerTask {

    final PlayingCallbreak callbreak;
    final CardInfo card;
    final CardInfo otherCard;
    final FrameLayout layout;
    final int index;
    final String text;

    CallbreakMoveTask(PlayingCallbreak callbreak,CardInfo card,CardInfo otherCard, FrameLayout layout, final int index, final String text) {
        this.callbreak = callbreak;
        this.card = card;
        this.otherCard = otherCard;
        this.layout = layout;
        this.index = index;
        this.text = text;
    }

    @Override
    public void run() {
        callbreak.runOnUiThread(new CallbreakTimeoutTask(this));
    }
}
