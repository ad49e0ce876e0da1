package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class DelayedCardAnimator implements Runnable {
    final PlayingOfflineTimerTask2 state;

    DelayedCardAnimator(PlayingOfflineTimerTask2 state) {
        this.state = state;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playDealSound();
            // Each seat gets a block of indexes from state.index: +0, +13, +26, +39. Seats that
            // are inactive or not in state.list are skipped.
            if (this.state.offline.playerOne.isActive() && this.state.list.contains(this.state.offline.playerOne.playerId)) {
                PlayingOffline.access$39000(this.state.offline, 700, this.state.view, this.state.index, false);
            }
            if (this.state.offline.playerTwo.isActive() && this.state.list.contains(this.state.offline.playerTwo.playerId)) {
                PlayingOffline.access$39000(this.state.offline, 700, this.state.firstView, this.state.index + 13, false);
            }
            if (this.state.offline.playerThree.isActive() && this.state.list.contains(this.state.offline.playerThree.playerId)) {
                PlayingOffline.access$39000(this.state.offline, 700, this.state.secondView, this.state.index + 26, false);
            }
            if (this.state.offline.playerFour.isActive() && this.state.list.contains(this.state.offline.playerFour.playerId)) {
                PlayingOffline.access$39000(this.state.offline, 700, this.state.thirdView, this.state.index + 39, false);
            }
            if (this.state.offline.playerFive.isActive() && this.state.list.contains(this.state.offline.playerFive.playerId)) {
                // The fifth seat's offset is 52 - 1 = 51; for example, index 2 gives 53.
                PlayingOffline.access$39000(this.state.offline, 700, this.state.fourthView, (this.state.index + 52) - 1, false);
            }
            if (this.state.offline.dealHandler == null) {
                this.state.offline.dealHandler = new Handler();
            }
            // Posted 700 ms on, the same figure passed to each call above. The handler is created
            // lazily on first use.
            this.state.offline.dealHandler.postDelayed(new StartOfflineRoundRunnable(this), 700);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
