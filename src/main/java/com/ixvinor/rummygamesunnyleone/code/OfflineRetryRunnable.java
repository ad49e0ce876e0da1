package com.ixvinor.rummygamesunnyleone.code;

class OfflineRetryRunnable implements Runnable {
    final PrizeWinAnimationListener3 outer;

    OfflineRetryRunnable(PrizeWinAnimationListener3 animationListener) {
        this.outer = animationListener;
    }

    /**
     * Replays the prize call with the listener's stored prize and start delay. Failures are only
     * printed.
     */
    public void run() {
        try {
            PlayingOffline.access$28300(this.outer.playing, this.outer.prize, this.outer.startDelay);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
