package com.ixvinor.rummygamesunnyleone.code;

/**
 * Three seconds after an invalid declaration the declare views go back to their normal state.
 */
class InvalidDeclareResetTask implements Runnable {
    final PlayingRoundHost host;

    InvalidDeclareResetTask(PlayingRoundHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.listener.playing.resetDeclareViews();
    }
}
