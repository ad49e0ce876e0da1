/*
 * Walks the JSON array held by an ArrayUpdateTimerTask, one object per seat keyed by "si",
 * animating chip transfers and, when the table's dealMode is 2, setting seat scores from "dps".
 * Outside dealMode 2 the table is refreshed once after the loop. A JSONException from a missing
 * key stops the loop at that entry and skips the refresh.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONException;
import org.json.JSONObject;

class ParseEventsTask implements Runnable {
    final ArrayUpdateTimerTask state;

    ParseEventsTask(ArrayUpdateTimerTask argStateHolder) {
        this.state = argStateHolder;
    }

    @Override
    public void run() {
        try {
            for (int i = 0; i < state.array.length(); i++) {
                JSONObject curObj = state.array.getJSONObject(i);
                int seatId = curObj.getInt("si");
                long waitTime = curObj.getLong("wc");

                // Entry 0 never animates; for any other entry a negative "wc" with status
                // "declare" animates its magnitude, e.g. -40 passes 40.
                if (i != 0 && waitTime < 0 && curObj.has("s") && curObj.getString("s").equalsIgnoreCase("declare")) {
                    TutorialPlaying.animateChipTransfer(state.owner.holder.playing, true,
                            TutorialPlaying.getSeat(state.owner.holder.playing, seatId), Math.abs(waitTime));
                }

                if (state.owner.holder.playing.dealMode == 2) {
                    int dp = curObj.getInt("dps");

                    // A score is set only when "dps" is positive and the status is not "left", so
                    // zero or negative values leave the seat unchanged.
                    if (dp > 0) {
                        if (!curObj.getString("s").equalsIgnoreCase("left")) {
                            TutorialPlaying.getSeat(state.owner.holder.playing, seatId).setScore(dp);
                        }
                    }
                }
            }

            if (state.owner.holder.playing.dealMode != 2) {
                state.owner.holder.playing.refreshTable();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
