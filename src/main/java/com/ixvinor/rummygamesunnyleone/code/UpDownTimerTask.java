/*
 * Timer task that holds a round host and a JSON array of cards. When it fires, it posts a
 * PlayingDeclareAnimationRunnable to the playing screen's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

import org.json.JSONArray;

class UpDownTimerTask extends TimerTask {

    PlayingRoundHost roundHost;
    JSONArray cards;

    UpDownTimerTask(PlayingRoundHost roundHost, JSONArray cards) {
        this.roundHost = roundHost;
        this.cards = cards;
    }

    public void run() {

        roundHost.listener.playing.runOnUiThread(new PlayingDeclareAnimationRunnable(this));
    }
}
