/*
 * Calls EventSender.sendMyProfile with the scaler and userId of the DebouncedClickListener's
 * panel, printing any exception so it does not escape the thread running it.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

class ChipsCallbackStep implements Runnable {
    final DebouncedClickListener owner;

    ChipsCallbackStep(DebouncedClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            EventSender.sendMyProfile(this.owner.panel.scaler, this.owner.panel.userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
