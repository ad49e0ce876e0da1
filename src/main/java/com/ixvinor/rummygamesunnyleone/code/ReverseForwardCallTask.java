/*
 * When run, calls onPrizeAnimationFinished on the owner's playing object, passing the owner's
 * seatView and delay.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ReverseForwardCallTask implements Runnable {
    final PrizeWinAnimationListener2 owner;

    ReverseForwardCallTask(PrizeWinAnimationListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.playing.onPrizeAnimationFinished(this.owner.seatView, this.owner.delay);
    }
}
