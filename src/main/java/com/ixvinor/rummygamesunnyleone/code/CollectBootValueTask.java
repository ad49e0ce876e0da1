/*
 * Copies the pot value from the event payload's "pv" field into the playing screen's potValue.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class CollectBootValueTask implements Runnable {
    final PlayingRoundHost host;
    final JSONObject data;

    CollectBootValueTask(PlayingRoundHost host, JSONObject data){
        this.host = host;
        this.data = data;
    }

    public void run() {
        try {
            host.listener.playing.potValue = data.getLong("pv");
        } catch (JSONException e) {
            Logger.logError("Playing", "case EventName.collectBootValue: post error");
        }
    }
}
