package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

/**
 * Replaces the friend list from the response and refreshes the list, without checking the list
 * mode or type.
 */
class FriendListRefreshRunnable implements Runnable {
    final JSONObject response;
    final FriendListHandler handler;

    FriendListRefreshRunnable(FriendListHandler handler, JSONObject response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            this.handler.outer.activity.friendList = this.response.getJSONArray("list");
            this.handler.outer.activity.updateList();
            // The list is replaced and updated before the adapter is notified.
            this.handler.outer.activity.adapter.notifyChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
