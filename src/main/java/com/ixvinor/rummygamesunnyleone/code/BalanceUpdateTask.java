package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import java.util.TimerTask;

/**
 * Timer task that redraws the coin view and, when playing.gameMode is 1, refreshes the balance or the
 * player's display.
 */
class BalanceUpdateTask extends TimerTask {
    final PlayingTimerTask parent;

    BalanceUpdateTask(PlayingTimerTask task) {
        this.parent = task;
    }

    @Override
    public void run() {
        // A running coin animation is stopped first, so the refresh below starts from a still
        // view.
        if (parent.playing.coinView.getAnimation() != null) {
            parent.playing.coinView.clearAnimation();
        }
        parent.playing.updateCoinView();
        parent.playing.coinView.setBackgroundResource(R.drawable.coin_bg_2);
        if (parent.playing.gameMode == 1) {
            parent.playing.resetDisplay();
            if (parent.currentSeat == parent.playing.mySeatView && (!parent.playing.isBalancePaused) && (!parent.playing.isBalanceHidden)) {
                // Small balances are counted up, large ones are shown in compact form
                if (parent.playing.gameData.bonusChips < 100000)
                    CommonData.animateTextValue(parent.playing.balanceText, (int) parent.playing.gameData.lastBonusChips, (int) parent.playing.gameData.bonusChips, 400);
                else
                    parent.playing.balanceText.setText("\u20b9 " + NumberFormatUtils.formatCompact(parent.playing.gameData.bonusChips));
            } else {
                // Any other player, or the current one while the balance is paused or hidden, is
                // updated from playerData instead.
                parent.currentSeat.setBalance(parent.deductedBalance);
            }
        }
    }
}
