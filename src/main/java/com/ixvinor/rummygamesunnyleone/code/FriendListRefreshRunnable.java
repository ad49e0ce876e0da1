/*
 * Replaces the friends screen's data with the response's list array, shows the list and tells the
 * adapter the data changed. A missing list key throws before the assignment, so the old data stays
 * and the trace is printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

class FriendListRefreshRunnable implements Runnable {
    final JSONObject response;
    final FriendsEventTask handler;

    FriendListRefreshRunnable(FriendsEventTask handler, JSONObject response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            this.handler.owner.friendsScreen.friends = this.response.getJSONArray("list");
            this.handler.owner.friendsScreen.showFriendsList();
            this.handler.owner.friendsScreen.friendsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
