package com.ixvinor.rummygamesunnyleone.code;

/**
 * Calls refresh on the screen reached through the holder chain.
 */
class DelayedCallRunnable2 implements Runnable {
  final FriendListRunnable holder;

  DelayedCallRunnable2( FriendListRunnable holder ) {
    this.holder = holder;
  }

  @Override
  public void run() {
    this.holder.holder.parent.screen.refresh();
  }
}
