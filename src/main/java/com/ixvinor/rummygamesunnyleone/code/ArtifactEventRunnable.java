/*
 * Dispatches one named event for the artifact winner screen. With non-blank JSON, only ARTWIN is
 * acted on and selects tab 1; with null or empty data, only finishScreen is acted on and closes
 * the screen. Any other event, and any thrown exception, is only logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ArtifactEventRunnable implements Runnable {
    final ArtifactEventListener owner;
    final String json;
    final String event;

    ArtifactEventRunnable(ArtifactEventListener owner, String json, String event) {
        this.owner = owner;
        this.json = json;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            // Null and empty both take the blank branch; equalsIgnoreCase against an empty string
            // matches only the empty string.
            if (json != null && !json.equalsIgnoreCase("")) {

                // parsed only to reject malformed data
                new JSONObject(json);
                // Reached only when the JSON parsed; malformed JSON throws at the parse, jumps to
                // the catch and is logged, so no tab is selected.
                switch (event) {
                    case "ARTWIN":
                        owner.winner.selectTab(1);
                        break;

                    default:
                        Logger.logError("ArtifactItemWinner", "Unhandled event...............!" + event);
                }
            } else {
                Logger.logError("ArtifactItemWinner", "Data is blank.........! " + event);
                switch (event) {
                    case "finishScreen":
                        owner.winner.finish();
                        break;
                    default:
                        Logger.logError("ArtifactItemWinner", "Unhandled event...............!" + event);
                }
            }
        } catch (Exception e) {
            Logger.logException("ArtifactItemWinner", "listen Event Error = ", e);
        }
    }
}
