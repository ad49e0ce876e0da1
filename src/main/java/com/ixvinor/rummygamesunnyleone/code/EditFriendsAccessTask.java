/*
 * Runnable that calls EditFriends.access$3800 with the value 1 and the friends screen reached
 * through its FriendListRunnable.
 */
package com.ixvinor.rummygamesunnyleone.code;

class EditFriendsAccessTask implements Runnable {
    final FriendListRunnable holder;

    EditFriendsAccessTask(FriendListRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        EditFriends.access$3800(holder.handler.owner.friendsScreen,1);
    }
}
