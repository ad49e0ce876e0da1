/*
 * Timer task that holds a winner id, an item list and a data object. On each run, it posts a
 * WinResultRunnable built from itself to the playing activity's UI thread, because a TimerTask
 * runs on the timer's own thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

class ScheduledUiTask3 extends TimerTask {
    final PlayingRoundHost host;
    final int winnerId;
    final JSONArray itemDetails;
    final JSONObject data;

    ScheduledUiTask3(PlayingRoundHost host, int winnerId, JSONArray itemDetails, JSONObject data) {
        this.host = host;
        this.winnerId = winnerId;
        this.itemDetails = itemDetails;
        this.data = data;
    }

    @Override
    public void run() {
        host.listener.playing.runOnUiThread(new WinResultRunnable(this));
    }
}
