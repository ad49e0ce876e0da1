/*
 * Sends a DRC event carrying the offline game's lastTurner through the static
 * PlayingOffline.eventListener. If building the payload fails, the exception is printed and
 * nothing is sent.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

class LastTurnerSender implements Runnable {
    final PlayingRoundDialogHost holder;

    LastTurnerSender(PlayingRoundDialogHost eventDispatchTask) {
        holder = eventDispatchTask;
    }

    @Override
    public void run() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("lastTurner", holder.listener.offline.lastTurner);
            // eventListener is static. When it is null, the DRC event is dropped silently.
            if (PlayingOffline.eventListener != null) {
                // The listener receives the payload as JSON text, for example {"lastTurner":2}.
                PlayingOffline.eventListener.onEvent("DRC", payload.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
