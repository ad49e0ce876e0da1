/*
 * Delayed job that ButtonClickHandler posts after an hourly-bonus tap; it only dismisses the
 * popup, and it prints any exception instead of letting it reach the Handler's looper.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

class ReEnableTask implements Runnable {
    final ButtonClickHandler listener;

    ReEnableTask(ButtonClickHandler listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.parent.owner.owner.userData.dismissPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
