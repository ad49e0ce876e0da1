package com.ixvinor.rummygamesunnyleone.code;

/**
 * Passes the listener's first and second values to its callback.
 */
class ForwardCallTask implements Runnable {
    final PrizeWinAnimationListener holder;

    ForwardCallTask(PrizeWinAnimationListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.playing.onAnimationFinished(this.holder.first, this.holder.second);
    }
}
