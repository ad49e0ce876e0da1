package com.ixvinor.rummygamesunnyleone.code;

class FriendsRefreshTask implements Runnable {
    final FriendListRunnable host;

    FriendsRefreshTask(FriendListRunnable host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Calls refreshFriends(2) on the activity reached through the holder chain.
        host.holder.parent.activity.refreshFriends(2);
    }
}
