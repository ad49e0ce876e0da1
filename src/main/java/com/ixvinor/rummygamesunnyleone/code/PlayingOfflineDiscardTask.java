/*
 * Builds a discard message holding the last turner and passes it to the static event listener.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

class PlayingOfflineDiscardTask implements Runnable {

    final PlayingOffline offline;

    PlayingOfflineDiscardTask(PlayingOffline offline)
    {
        this.offline = offline;
    }

    @Override
    public void run() {
        try
        {
            JSONObject jObj = new JSONObject();
            // The message holds only the "turner" field, taken from lastTurner when this runs.
            jObj.put("turner", offline.lastTurner);
            // With no listener registered, the message is built and then dropped.
            if(PlayingOffline.eventListener != null)
                PlayingOffline.eventListener.onEvent("DSCRD", jObj.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
