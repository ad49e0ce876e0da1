/*
 * UI-thread tick of the GlobalAlertDialog chip animation: it shows the "fly_chips_" image numbered
 * by chipStep on the first chip view and advances chipStep until it reaches chipLimit, then
 * cancels and clears the dialog's timer.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;

class FlyChipsStep implements Runnable {
    final FlyChipsTimer owner;

    FlyChipsStep(FlyChipsTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ImageUtils.loadImageByName((View) this.owner.owner.chips[0], "fly_chips_" + this.owner.owner.chipStep);
        // The chipLimit image itself is drawn before stopping, so steps run through chipLimit
        // inclusive.
        if (this.owner.owner.chipStep >= this.owner.owner.chipLimit) {
            if (this.owner.owner.timer != null) {
                this.owner.owner.timer.cancel();
                this.owner.owner.timer = null;
                return;
            }
            return;
        }
        this.owner.owner.chipStep++;
    }
}
