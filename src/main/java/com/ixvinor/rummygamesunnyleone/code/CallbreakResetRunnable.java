package com.ixvinor.rummygamesunnyleone.code;

/**
 * Runs toggleInfoPanel(false) on the activity held by the posting task, which closes an open info
 * panel.
 */
class CallbreakResetRunnable implements Runnable {
    final UiPostTask holder;

    CallbreakResetRunnable(UiPostTask uiPostTask) {
        holder = uiPostTask;
    }

    @Override
    public void run() {
        this.holder.activity.toggleInfoPanel(false);
    }
}
