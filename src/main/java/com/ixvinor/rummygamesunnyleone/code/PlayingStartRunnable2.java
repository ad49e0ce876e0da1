package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class PlayingStartRunnable2 implements Runnable {
    final SpinEndRunnable spinEnd;

    PlayingStartRunnable2(SpinEndRunnable spinEndRunnable) {
        this.spinEnd = spinEndRunnable;
    }

    @Override
    public void run() {
        // Sent before any visibility check, so the event goes out even when the next button stays
        // hidden.
        EventSender.sendOpenMiniGame(this.spinEnd.animListener.spinner.appUtils, "LSMG");
        if (!this.spinEnd.animListener.spinner.isSpinning && !this.spinEnd.animListener.spinner.bonusCollected) {
            this.spinEnd.animListener.spinner.nextButton.setVisibility(View.VISIBLE);
            this.spinEnd.animListener.spinner.nextGlow.setVisibility(View.VISIBLE);
            this.spinEnd.animListener.spinner.startNextGlow();
        }
        // The close and bonus buttons come back regardless of isSpinning or bonusCollected.
        this.spinEnd.animListener.spinner.closeButton.setVisibility(View.VISIBLE);
        this.spinEnd.animListener.spinner.winMoreBonusButton.setVisibility(View.VISIBLE);
    }
}
