/*
 * Sends the "SDC" event with the payload {"deal":true} to the static PlayingOffline listener.
 * Nothing happens when no listener is set, and a failure while building or sending is printed and
 * ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

class DealSignalTask implements Runnable {
    final PlayingRoundDialogHost host;

    DealSignalTask(PlayingRoundDialogHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (PlayingOffline.eventListener != null) {
            try {
                JSONObject payload = new JSONObject();
                payload.put("deal", true);
                PlayingOffline.eventListener.onEvent("SDC", payload.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
