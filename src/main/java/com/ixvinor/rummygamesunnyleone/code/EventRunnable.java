/*
 * Handles a tutorial video event with its data string. Null or blank data acts only on
 * finishScreen, which finishes the video screen; non-blank data is parsed as JSON and then every
 * event is logged as unhandled. Errors, including bad JSON, go to the logger instead of
 * propagating.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class EventRunnable implements Runnable {
    final TutorialVideoListener owner;
    final String data;
    final String event;

    EventRunnable(TutorialVideoListener owner, String data, String event) {
        this.owner = owner;
        this.data = data;
        this.event = event;
    }

    public void run() {
        try {
            // If the event itself is null while data is blank, equals throws NullPointerException,
            // which the catch logs.
            if (this.data == null || this.data.equalsIgnoreCase("")) {
                Logger.logError("TutorialVideo", "Data is blank.........! " + this.event);
                if (this.event.equals("finishScreen")) {
                    this.owner.video.finish();
                } else {
                    Logger.logError("TutorialVideo", "Unhandled event...............!" + this.event);
                }
            } else {
                // Throws on malformed data, which is logged below
                new JSONObject(this.data);
                switch (this.event.hashCode()) {
                    default:
                        Logger.logError("TutorialVideo", "Unhandled event...............!" + this.event);
                        break;
                }
            }
        } catch (Exception e) {
            Logger.logException("TutorialVideo", "listen Event Error = ", e);
        }
    }
}
