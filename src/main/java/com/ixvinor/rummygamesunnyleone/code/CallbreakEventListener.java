/*
 * Receives tracker events on whatever thread delivers them, and hands each name and payload to a
 * ServerEventTask. That task runs on the PlayingCallbreak UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

class CallbreakEventListener implements EventTracker {
    final PlayingCallbreak callbreak;

    CallbreakEventListener(PlayingCallbreak playingCallbreak) {
        this.callbreak = playingCallbreak;
    }

    @Override
    public void onEvent(String eventName, String eventData) {
        try {
            callbreak.runOnUiThread(new ServerEventTask(this, eventData, eventName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
