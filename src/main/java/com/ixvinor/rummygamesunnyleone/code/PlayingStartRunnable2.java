package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class PlayingStartRunnable2 implements Runnable {
    final SpinEndRunnable spinEnd;

    PlayingStartRunnable2(SpinEndRunnable spinEndRunnable) {
        this.spinEnd = spinEndRunnable;
    }

    @Override
    public void run() {
        // Sent before any visibility check, so the event goes out even when the side panels stay
        // hidden.
        EventSender.sendOpenMiniGame(this.spinEnd.animListener.screen.context, "LSMG");
        if (!this.spinEnd.animListener.screen.isLocked && !this.spinEnd.animListener.screen.isBusy) {
            this.spinEnd.animListener.screen.leftPanel.setVisibility(0);
            this.spinEnd.animListener.screen.rightPanel.setVisibility(0);
            this.spinEnd.animListener.screen.showPanels();
        }
        // The top and bottom bars come back regardless of isLocked or isBusy.
        this.spinEnd.animListener.screen.topBar.setVisibility(0);
        this.spinEnd.animListener.screen.bottomBar.setVisibility(0);
    }
}
