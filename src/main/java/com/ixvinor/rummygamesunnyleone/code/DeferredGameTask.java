package com.ixvinor.rummygamesunnyleone.code;

/**
 * Calls showNextStep on the tutorial five owners up. Exceptions are printed, not rethrown.
 */
class DeferredGameTask implements Runnable {
    final PollTimerTask holder;

    DeferredGameTask(PollTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            this.holder.holder.owner.holder.holder.playing.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
