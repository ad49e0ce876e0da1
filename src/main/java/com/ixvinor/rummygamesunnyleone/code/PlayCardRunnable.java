/*
 * Animates a played card. It reads the card name from the event data and flies it from the seat
 * whose turn it is back to the open deck view.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class PlayCardRunnable implements Runnable {
    final PlayingRoundHost owner;
    final JSONObject data;

    PlayCardRunnable(PlayingRoundHost owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            // A missing card key throws JSONException, which is printed, and no animation runs.
            String card = data.getString("card");
            SeatView seatView = owner.listener.playing.getSeatByIndex(owner.listener.playing.turnSeatIndex);
            owner.listener.playing.flyCardBack(seatView.getRootView(), owner.listener.playing.openDeckView, card);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
