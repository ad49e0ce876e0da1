package com.ixvinor.rummygamesunnyleone.code;

/**
 * Refreshes the table after the flip. Any exception is printed and swallowed.
 */
class RetryTask implements Runnable {
    final CardFlipTask owner;

    RetryTask(CardFlipTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        try {
            owner.parent.playing.refreshTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
