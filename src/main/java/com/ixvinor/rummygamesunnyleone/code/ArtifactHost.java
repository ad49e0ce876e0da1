/*
 * Receives each tracker event and posts it to ArtifactMain's UI thread as an ArtifactEventTask. If
 * posting fails, the error is logged under "listenEvent" and not rethrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ArtifactHost implements EventTracker {
    final ArtifactMain main;
    ArtifactHost(ArtifactMain main) {
        this.main = main;
    }

    @Override
    public void onEvent(final String s, final String s2) {
        try {
            // The payload s2 is passed before the event name s, so ArtifactEventTask receives them
            // in the opposite order.
            main.runOnUiThread(new ArtifactEventTask(this, s2, s));
        }
        catch (Exception ex) {
            Logger.logException("ArtifactMain", "listenEvent", ex);
        }
    }
}
