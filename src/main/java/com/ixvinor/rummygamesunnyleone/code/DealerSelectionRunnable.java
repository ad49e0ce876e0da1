/*
 * Marks the dealer seat on the Playing screen by reading the seat index from the JSON's dealer
 * field and calling showDealer(true) on that seat.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class DealerSelectionRunnable implements Runnable {
    final PlayingRoundHost holder;
    final JSONObject dealerData;

    DealerSelectionRunnable(PlayingRoundHost playingRoundHost, JSONObject jSONObject) {
        holder = playingRoundHost;
        dealerData = jSONObject;
    }

    @Override
    public void run() {
        try {
            holder.listener.playing.getSeatByIndex(dealerData.getInt("dealer")).showDealer(true);
        } catch (Exception e) {
            Logger.logError("Playing", "startDealerSelection");
        }
    }
}
