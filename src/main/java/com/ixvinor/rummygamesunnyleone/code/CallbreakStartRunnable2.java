/*
 * Runnable that reaches the hand-layout activity through holder.task, so the holder's task and its
 * activity must be set before run is called.
 */
package com.ixvinor.rummygamesunnyleone.code;

/**
 * Calls layoutHandCards(true); a failure is only printed.
 */
class CallbreakStartRunnable2 implements Runnable {
  final CardDealRunnable2 holder;

  CallbreakStartRunnable2( CardDealRunnable2 holder ) {
    this.holder = holder;
  }

  @Override
  public void run() {
    try {
      this.holder.task.activity.layoutHandCards(true);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
