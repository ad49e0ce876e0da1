/*
 * When run, schedules a WinParticlesRunnable on the playing screen's handler after the listener's
 * startDelay. It passes the screen, the prize and the same delay. A failure while posting is
 * printed and dropped.
 */
package com.ixvinor.rummygamesunnyleone.code;

class OfflineRetryRunnable implements Runnable {
    final PrizeWinAnimationListener3 outer;

    OfflineRetryRunnable(PrizeWinAnimationListener3 animationListener) {
        this.outer = animationListener;
    }

    public void run() {
        try {
            this.outer.playing.handler.postDelayed(new WinParticlesRunnable(this.outer.playing, this.outer.prize, this.outer.startDelay), this.outer.startDelay);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
