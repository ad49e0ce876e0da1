/*
 * Copies the pot value from a tutorial boot-value event into the tutorial's Playing state, reached
 * through the TutorialEventHandler's own holder.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collect boot value runnable
 */
class CollectBootValueRunnable implements Runnable {
    final TutorialEventHandler holder;
    final JSONObject data;

    CollectBootValueRunnable(TutorialEventHandler wm, JSONObject object) {
        holder = wm;
        data = object;
    }

    @Override
    public void run() {
        try {
            // A missing or non-numeric "pv" key throws JSONException, which leaves pot unchanged
            // and logs an error.
            holder.holder.playing.pot = data.getLong("pv");
        } catch (JSONException e) {
            Logger.logError("TutorialPlaying", "case EventName.collectBootValue: post error");
        }
    }
}
