package com.ixvinor.rummygamesunnyleone.code;

/**
 * Calls continueGame on the controller four owners up. Exceptions are printed, not rethrown.
 */
class DeferredGameTask implements Runnable {
    final PollTimerTask holder;

    DeferredGameTask(PollTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            this.holder.holder.owner.owner.owner.controller.continueGame();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
