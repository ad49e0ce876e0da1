/*
 * Timer task that carries everything a round-result reset needs: the host, the intent to open, the
 * result JSON, the round number and the event name. When it fires, it posts ResultStartRunnable to
 * the UI thread, and that runnable reads these fields.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import java.util.TimerTask;

import org.json.JSONObject;

class ResultStartTask extends TimerTask {

    final PlayingRoundHost host;
    final Intent roundIntent;

    final JSONObject data;
    final int roundNumber;
    final String event;

    ResultStartTask(PlayingRoundHost playingRoundResultStartHost,Intent pRoundIntent,JSONObject pData,int pRoundNumber,String pEvent){
        host= playingRoundResultStartHost;
        roundIntent = pRoundIntent;
        data = pData;
        roundNumber=pRoundNumber;
        event = pEvent;
    }

    @Override
    public void run() {

        host.listener.playing.runOnUiThread(new ResultStartRunnable(this
        ));
    }
}
