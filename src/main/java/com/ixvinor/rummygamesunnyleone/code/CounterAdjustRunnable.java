/*
 * Applies one chip tap to ActivityUpDown7's bet multiplier. The plus view raises it, the minus
 * view lowers it and any other view leaves it as it is; the chip buttons are refreshed in every
 * case.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class CounterAdjustRunnable implements Runnable {
    final ActivityClickListener listener;
    final View view;

    CounterAdjustRunnable(ActivityClickListener activityClickListener, View view) {
        this.listener = activityClickListener;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (this.view == this.listener.activity.chipsPlusImage) {
                // Capped at maxBetLevel: with a level of 5, a plus tap at 5 leaves it at 5.
                if (this.listener.activity.betMultiplier < this.listener.activity.maxBetLevel) {
                    this.listener.activity.betMultiplier++;
                }
            } else if (this.view == this.listener.activity.chipsMinusImage) {
                // The floor is 1, so a minus tap at 1 changes nothing.
                if (this.listener.activity.betMultiplier > 1) {
                    this.listener.activity.betMultiplier--;
                }
            }
            this.listener.activity.updateChipButtons();
            // showUpCard runs only on the first adjustment, because isProcessing is set right after and
            // stays set.
            if (!this.listener.activity.isProcessing) {
                this.listener.activity.showUpCard();
            }
            this.listener.activity.isProcessing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
