/*
 * Timer task that holds an index plus a JSON array and object. When the timer fires on its
 * background thread, it reaches the PlayingOffline activity through host.listener.offline and
 * posts a PlayingOfflineWinRunnable, which can read these fields on the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

class EventDataTimerTask extends TimerTask {
    final PlayingRoundDialogHost host;
    final int index;
    final JSONArray dataArray;
    final JSONObject dataObject;

    EventDataTimerTask(PlayingRoundDialogHost playingRoundDialogHost, int index, JSONArray dataArray, JSONObject dataObject) {
        this.host = playingRoundDialogHost;
        this.index = index;
        this.dataArray = dataArray;
        this.dataObject = dataObject;
    }

    @Override
    public void run() {
        this.host.listener.offline.runOnUiThread(new PlayingOfflineWinRunnable(this));
    }
}
