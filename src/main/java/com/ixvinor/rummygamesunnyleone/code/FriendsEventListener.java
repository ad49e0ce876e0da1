/*
 * Receives EventTracker events for the EditFriends screen and hands each one to a FriendsEventTask
 * on the screen's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class FriendsEventListener implements EventTracker {
    final EditFriends friendsScreen;

    FriendsEventListener(EditFriends editFriends) {
        friendsScreen = editFriends;
    }

    @Override
    public void onEvent(String str, String str2) {
        try {
            // FriendsEventTask takes the event data before the event name, the reverse of
            // onEvent's parameters.
            friendsScreen.runOnUiThread(new FriendsEventTask(this, str2, str));
        } catch (Exception e) {
            Logger.logException("EditFriends", "listenEvent", e);
        }
    }

}
