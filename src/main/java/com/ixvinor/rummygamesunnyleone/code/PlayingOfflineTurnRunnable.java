/*
 * Reports the offline game's last turner to the static event listener as a "UTS" event. The
 * payload is a JSON object with the single key "turner".
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

class PlayingOfflineTurnRunnable implements Runnable {
    final PlayingOffline offline;

    PlayingOfflineTurnRunnable(PlayingOffline playingOfflineTurn){
        offline = playingOfflineTurn;
    }

    @Override
    public void run() {
        try{
            JSONObject turnerObject = new JSONObject();
            turnerObject.put("turner", offline.lastTurner);

            // If no listener is registered, the JSON is built but never sent.
            if(PlayingOffline.eventListener != null){
                PlayingOffline.eventListener.onEvent("UTS", turnerObject.toString());

            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
