/*
 * When the pick timer runs out, sends a pick event for the offline game's last turner, choosing
 * the event name from pickFromOpenDeck. Any exception is printed and ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class TimerPickTask implements Runnable {
    final ReshuffleDeckRunnable holder;

    TimerPickTask(ReshuffleDeckRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            JSONObject message = new JSONObject();
            message.put("turner", holder.holder.listener.offline.lastTurner);
            // The flag is read when the timer fires: true gives "PFOD" and false gives "PFCD".
            String pickEvent = holder.holder.listener.offline.pickFromOpenDeck ? "PFOD" : "PFCD";
            Logger.logError("PlayingOffline", "Pick time up " + pickEvent);
            // The message carries only the turner index, e.g. {"turner":2}. Nothing is sent
            // without a listener.
            if (PlayingOffline.eventListener != null) {
                PlayingOffline.eventListener.onEvent(pickEvent, message.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
