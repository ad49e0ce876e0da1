package com.ixvinor.rummygamesunnyleone.code;

/**
 * Flips the parent card. Any exception from the flip is printed and swallowed.
 */
class RetryTask implements Runnable {
    final CardFlipTask owner;

    RetryTask(CardFlipTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        try {
            owner.parent.playing.flip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
