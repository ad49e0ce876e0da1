/*
 * Bridges EventTracker callbacks to the profile screen by posting a ProfileEventTask, carrying the
 * event name and payload, onto the activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ProfileEventListener implements EventTracker {
    final ProfileActivity activity;

    ProfileEventListener(ProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onEvent(final String eventName, final String data) {
        try {
            // ProfileEventTask takes the payload before the event name.
            activity.runOnUiThread(new ProfileEventTask(this, data, eventName));
        } catch (Exception e) {
            Logger.logException("ProfileActivity", "listenEvent", e);
        }
    }
}
