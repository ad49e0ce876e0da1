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
            if (holder.state.offline.roundTimer == null) {
                return;
            } else {
                // Setup happens only at stage 12; any other stage does nothing.
                if (holder.state.stage == 12) {
                    holder.state.offline.applyTableTheme(holder.state.offline.opponentLayout, holder.state.offline.tableTheme);
                    holder.state.offline.applyTableTheme(holder.state.offline.playerLayout, holder.state.offline.tableTheme);
                    holder.state.offline.playerLayout.setVisibility(View.VISIBLE);
                    holder.state.offline.deckLayout.setVisibility(View.VISIBLE);
                    // The round is reset before dealing, so new cards do not mix with old state.
                    holder.state.offline.resetRound();
                    // Cards are dealt only when the game is neither over nor paused. Controls and
                    // the timer below still start either way.
                    if ((!holder.state.offline.isGameOver) && (!holder.state.offline.isPaused)) {
                        holder.state.offline.dealCards();
                    }
                    holder.state.offline.setControlsEnabled(true);
                    holder.state.offline.showToastMessage(LocaleStrings.get(LocaleStrings.currentLanguage, 44) + " Rs " + AmountFormatter.format(holder.state.offline.tableInfo.bootValue));
                    if (holder.state.offline.gameMode == 2) {
                        holder.state.offline.setupTwoPlayerTable();
                    }
                    // The round is marked started before the turn timer starts.
                    holder.state.offline.isRoundStarted = true;
                    holder.state.offline.startTurnTimer();
                    // A pending auto play runs after the timer starts; the table is refreshed
                    // last.
                    if (holder.state.offline.pendingAutoPlay) {
                        holder.state.offline.autoPlay();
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
