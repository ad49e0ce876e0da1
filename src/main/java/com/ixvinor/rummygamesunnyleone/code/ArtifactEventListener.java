/*
 * Forwards each event name and data string from the EventTracker to the ArtifactItemWinner's UI
 * thread, wrapped in an ArtifactEventRunnable. If posting throws, the exception is logged instead
 * of reaching the caller.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import app.api.EventTracker;

class ArtifactEventListener implements EventTracker {
    final ArtifactItemWinner winner;

    ArtifactEventListener(ArtifactItemWinner artifactItemWinner) {
        this.winner = artifactItemWinner;
    }

    @Override
    public void onEvent(String event, String data) {
        try {
            this.winner.runOnUiThread(new ArtifactEventRunnable(this, data, event));
        } catch (Exception exception) {
            Logger.logException("ArtifactItemWinner", "listenEvent", exception);
        }
    }
}
