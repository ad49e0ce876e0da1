package com.ixvinor.rummygamesunnyleone.code;

class FriendsRefreshTask implements Runnable {
    final FriendListRunnable host;

    FriendsRefreshTask(FriendListRunnable host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Selects tab 2 on the friends screen reached through the holder chain.
        EditFriends.access$3800(host.handler.owner.friendsScreen, 2);
    }
}
