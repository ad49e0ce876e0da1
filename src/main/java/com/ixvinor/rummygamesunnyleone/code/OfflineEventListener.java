/*
 * Forwards each PlayingOffline event, with its name and data, to the UI thread inside a
 * PlayingRoundDialogHost, printing any failure to post it.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

class OfflineEventListener implements EventTracker {
    final PlayingOffline offline;

    OfflineEventListener(PlayingOffline playingOffline) {
        this.offline = playingOffline;
    }

    @Override
    public void onEvent(String eventName, String eventData) {
        try {
            this.offline.runOnUiThread(new PlayingRoundDialogHost(this, eventData, eventName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
