package com.ixvinor.rummygamesunnyleone.code;

/**
 * Passes the listener's seat and prize to its callback.
 */
class ForwardCallTask implements Runnable {
    final PrizeWinAnimationListener holder;

    ForwardCallTask(PrizeWinAnimationListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.playing.onAnimationFinished(this.holder.currentSeat, this.holder.prizeWin);
    }
}
