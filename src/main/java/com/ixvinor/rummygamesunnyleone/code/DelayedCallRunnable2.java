package com.ixvinor.rummygamesunnyleone.code;

/**
 * Rebuilds the list on the friends screen reached through the holder chain.
 */
class DelayedCallRunnable2 implements Runnable {
  final FriendListRunnable holder;

  DelayedCallRunnable2( FriendListRunnable holder ) {
    this.holder = holder;
  }

  @Override
  public void run() {
    this.holder.handler.owner.friendsScreen.showFriendsList();
  }
}
