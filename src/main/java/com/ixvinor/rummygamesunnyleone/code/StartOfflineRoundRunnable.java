package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.AmountFormatter;
import com.ixvinor.rummygamesunnyleone.game_utils.LocaleStrings;

/**
 * Sets up and starts an offline round once the delayed deal step fires.
 */
class StartOfflineRoundRunnable implements Runnable {
    @Override
    public void run() {
        try {
            // A null roundTimer means the round was cancelled, so nothing runs.
            if (holder.state.activity.roundTimer == null) {
                return;
            } else {
                // Setup happens only at stage 12; any other stage does nothing.
                if (holder.state.stage == 12) {
                    holder.state.activity.applyTableTheme(holder.state.activity.opponentLayout, holder.state.activity.tableTheme);
                    holder.state.activity.applyTableTheme(holder.state.activity.playerLayout, holder.state.activity.tableTheme);
                    holder.state.activity.playerLayout.setVisibility(View.VISIBLE);
                    holder.state.activity.deckLayout.setVisibility(View.VISIBLE);
                    // The round is reset before dealing, so new cards do not mix with old state.
                    holder.state.activity.resetRound();
                    // Cards are dealt only when the game is neither over nor paused. Controls and
                    // the timer below still start either way.
                    if ((!holder.state.activity.isGameOver) && (!holder.state.activity.isPaused)) {
                        holder.state.activity.dealCards();
                    }
                    holder.state.activity.setControlsEnabled(true);
                    holder.state.activity.showToastMessage(LocaleStrings.get(LocaleStrings.currentLanguage, 44) + " Rs " + AmountFormatter.format(holder.state.activity.tableInfo.bootValue));
                    if (holder.state.activity.gameMode == 2) {
                        holder.state.activity.setupTwoPlayerTable();
                    }
                    // The round is marked started before the turn timer starts.
                    holder.state.activity.isRoundStarted = true;
                    holder.state.activity.startTurnTimer();
                    // A pending auto play runs after the timer starts; the table is refreshed
                    // last.
                    if (holder.state.activity.pendingAutoPlay) {
                        holder.state.activity.autoPlay();
                    }
                    holder.state.activity.refreshTable();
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
