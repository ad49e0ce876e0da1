/*
 * Runs one pass of the offline game's deal sequence on the UI thread. Only at the final pass does
 * it lay out the table and start the round. That setup refreshes the seats and deck, clears the
 * round, deals the cards, enables the controls, announces the boot value and begins the first
 * turn. All state is read through the DelayedCardAnimator's state object.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class StartOfflineRoundRunnable implements Runnable {
    @Override
    public void run() {
        try {
            // A null roundTimer stops the pass here, so nothing is set up even at index 12.
            if (holder.state.offline.roundTimer == null) {
                return;
            } else {
                // Setup happens only at the last pass, index 12; any other pass does nothing.
                if (holder.state.index == 12) {
                    holder.state.offline.updateSeatLayout();
                    holder.state.offline.updateDeckViews();
                    holder.state.offline.cardLayout.setVisibility(View.VISIBLE);
                    holder.state.offline.finishSlot.setVisibility(View.VISIBLE);
                    holder.state.offline.clearRound();
                    // Cards are dealt only when the game is neither over nor paused, but the rest
                    // of the setup still runs.
                    if ((!holder.state.offline.isGameOver) && (!holder.state.offline.isPaused)) {
                        holder.state.offline.dealCards();
                    }
                    PlayingOffline.setControlsEnabled(holder.state.offline, true);
                    // The message is a localized string followed by "Rs" and the boot value in
                    // compact form.
                    PlayingOffline.showTurnMessage(holder.state.offline, LocalizedStrings.getText(LocalizedStrings.playingData, 44) + " Rs " + NumberFormatUtils.formatCompact(holder.state.offline.commonData.bootValue));
                    // Mode 2 updates the seat layout a second time, after the controls and message
                    // have changed.
                    if (holder.state.offline.gameMode == 2) {
                        holder.state.offline.updateSeatLayout();
                    }
                    holder.state.offline.isRoundStarted = true;
                    holder.state.offline.nextTurn();
                    // A pending hint shows after the timer starts; the table is refreshed
                    // last.
                    if (holder.state.offline.autoShowFlag) {
                        holder.state.offline.showHint(true);
                    }
                    holder.state.offline.refreshTable();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final DelayedCardAnimator holder;

    StartOfflineRoundRunnable(DelayedCardAnimator mi) {
        holder = mi;
    }
}
