/*
 * Timer task that carries a round result's intent, JSON payload, result code and action. When it
 * fires, it posts an OfflineRestartRunnable to the offline activity's UI thread, where those
 * values decide how the table is reset.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import java.util.TimerTask;

import org.json.JSONObject;

class OfflineResultTimerTask extends TimerTask {
    final PlayingRoundDialogHost outer;
    final Intent intent;
    final JSONObject json;
    final int code;
    final String action;
    OfflineResultTimerTask(PlayingRoundDialogHost playingOfflineResultCallback, Intent intent, JSONObject json, int code, String action) {
        this.outer = playingOfflineResultCallback;
        this.intent = intent;
        this.json = json;
        this.code = code;
        this.action = action;
    }
    @Override
    public void run() {
        this.outer.listener.offline.runOnUiThread(new OfflineRestartRunnable(this));
    }
}
