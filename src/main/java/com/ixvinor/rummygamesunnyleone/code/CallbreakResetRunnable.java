package com.ixvinor.rummygamesunnyleone.code;

/**
 * Runs reset(false) on the activity held by the posting task.
 */
class CallbreakResetRunnable implements Runnable {
    final UiPostTask holder;

    CallbreakResetRunnable(UiPostTask uiPostTask) {
        holder = uiPostTask;
    }

    @Override
    public void run() {
        this.holder.activity.reset(false);
    }
}
