/*
 * Loads a friends-screen response. In invite mode it takes invList; otherwise it takes list and,
 * based on the lsType field, queues the friend or block UI update along with a tracking event. The
 * labels of that event depend on whether a profile manager exists. Whenever nothing throws first,
 * a final DelayedCallRunnable2 is queued on the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

class FriendListRunnable implements Runnable {
    final JSONObject response;
    final FriendsEventTask handler;

    FriendListRunnable(FriendsEventTask handler, JSONObject response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // mode 2 shows the invite list instead of the friend or block list
            if (this.handler.owner.friendsScreen.listType == 2) {
                this.handler.owner.friendsScreen.friends = this.response.getJSONArray("invList");
            } else {
                this.handler.owner.friendsScreen.friends = this.response.getJSONArray("list");
                // lsType is compared ignoring case; any value other than friend or block only
                // replaces the data, with no extra update or tracking.
                String listType = this.response.getString("lsType");
                if (listType.equalsIgnoreCase("friend")) {
                    this.handler.owner.friendsScreen.runOnUiThread(new EditFriendsAccessTask(this));
                    // A null ProfileActivity.profileManager sends lobby labels; otherwise
                    // player_profile labels are sent.
                    if (ProfileActivity.profileManager == null) {
                        this.handler.owner.friendsScreen.trackEvent("lobby", "friend_list", "open", "");
                    } else {
                        this.handler.owner.friendsScreen.trackEvent("screen", "player_profile", "edit_friends", "friends_list");
                    }
                } else if (listType.equalsIgnoreCase("block")) {
                    this.handler.owner.friendsScreen.runOnUiThread(new FriendsRefreshTask(this));
                    if (ProfileActivity.profileManager == null) {
                        this.handler.owner.friendsScreen.trackEvent("lobby", "block_list", "open", "");
                    } else {
                        this.handler.owner.friendsScreen.trackEvent("screen", "player_profile", "edit_friends", "block_list");
                    }
                }
            }
            this.handler.owner.friendsScreen.runOnUiThread(new DelayedCallRunnable2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
