/*
 * Plays the deal sound and starts a 700 ms card animation toward each seat that is both in the
 * game's activePlayers and in this task's list. It then posts a StartOfflineRoundRunnable 700 ms
 * later. Seats 0 to 4 read the card at index plus 13 times the seat number.
 */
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
            CommonData.managerHelper.playCardDeal();
            // Seat 0 uses index itself and each next seat adds 13. With index 2, seats 0 to 3 use
            // 2, 15, 28 and 41.
            if (this.state.offline.activePlayers.contains(0) && this.state.list.contains(0)) {
                this.state.offline.animateDealCard(700, this.state.view, this.state.index, false);
            }
            if (this.state.offline.activePlayers.contains(1) && this.state.list.contains(1)) {
                this.state.offline.animateDealCard(700, this.state.firstView, this.state.index + 13, false);
            }
            if (this.state.offline.activePlayers.contains(2) && this.state.list.contains(2)) {
                this.state.offline.animateDealCard(700, this.state.secondView, this.state.index + 26, false);
            }
            if (this.state.offline.activePlayers.contains(3) && this.state.list.contains(3)) {
                this.state.offline.animateDealCard(700, this.state.thirdView, this.state.index + 39, false);
            }
            if (this.state.offline.activePlayers.contains(4) && this.state.list.contains(4)) {
                // The fifth seat's offset is 52; for example, index 2 gives 54.
                this.state.offline.animateDealCard(700, this.state.fourthView, this.state.index + 52, false);
            }
            // The handler is created lazily and kept on the game object, so later deals reuse it.
            // new Handler() binds to the looper of the current thread.
            if (this.state.offline.dealHandler == null) {
                this.state.offline.dealHandler = new Handler();
            }
            // The delay equals the 700 ms duration passed to each animation above.
            this.state.offline.dealHandler.postDelayed(new StartOfflineRoundRunnable(this), 700);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
