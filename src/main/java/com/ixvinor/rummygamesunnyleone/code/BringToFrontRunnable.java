/*
 * Raises the Playing screen's top overlay, then its bottom overlay, above their siblings, so the
 * bottom overlay ends up frontmost.
 */
package com.ixvinor.rummygamesunnyleone.code;

class BringToFrontRunnable implements Runnable {
    final PlayingRoundHost holder;

    BringToFrontRunnable(PlayingRoundHost playingRoundHost) {
        holder = playingRoundHost;
    }

    @Override
    public void run() {
        holder.listener.playing.topOverlay.bringToFront();
        holder.listener.playing.bottomOverlay.bringToFront();
    }
}
