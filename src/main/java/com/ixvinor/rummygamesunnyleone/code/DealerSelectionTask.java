/*
 * Reads the "dealer" seat number from a JSON object and turns on the dealer marker for that seat
 * in the tutorial game.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class DealerSelectionTask implements Runnable {
    final TutorialEventHandler owner;
    final JSONObject dealerJson;

    DealerSelectionTask(TutorialEventHandler owner, JSONObject dealerJson) {
        this.owner = owner;
        this.dealerJson = dealerJson;
    }

    @Override
    public void run() {
        try {
            // getInt throws if the key is missing or not a number. The catch then logs only a
            // fixed tag and message, not the exception itself.
            TutorialPlaying.getSeat(this.owner.holder.playing, this.dealerJson.getInt("dealer")).showDealer(true);
        } catch (Exception e) {
            Logger.logError("TutorialPlaying", "startDealerSelection");
        }
    }
}
