package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

class PlayingEventListener implements EventTracker {
    final Playing playing;

    PlayingEventListener(Playing playing2) {
        this.playing = playing2;
    }

    @Override
    public void onEvent(String eventName, String data) {
        try {
            // runOnUiThread makes sure PlayingRoundHost touches views only on the UI thread.
            this.playing.runOnUiThread(new PlayingRoundHost(this, data, eventName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
