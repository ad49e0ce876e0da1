/*
 * Finishes the deal step on the playing screen once the holder's index is 12. It shows both deck
 * views, refreshes the players, starts the local turn when allowed, announces the boot value and
 * marks the round as started. Any other index does nothing. Exceptions are printed and swallowed,
 * so a failure partway leaves the later steps, such as setting roundStarted, undone.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class PlayingStateRunnable2 implements Runnable {
    final CardHighlightTask outer;

    PlayingStateRunnable2(CardHighlightTask highlightTask) {
        this.outer = highlightTask;
    }

    public void run() {
        try {
            if (this.outer.holder.index == 12) {
                // Both deck views get the image for deckOffset before they are made visible.
                this.outer.holder.playing.setCardImage(this.outer.holder.playing.closedDeckView, this.outer.holder.playing.deckOffset);
                this.outer.holder.playing.setCardImage(this.outer.holder.playing.openDeckView, this.outer.holder.playing.deckOffset);
                this.outer.holder.playing.openDeckView.setVisibility(View.VISIBLE);
                this.outer.holder.playing.deckLayout.setVisibility(View.VISIBLE);
                this.outer.holder.playing.refreshPlayerViews();
                // The turn starts only for a player who is neither watching nor has asked to
                // leave.
                if (!(this.outer.holder.playing.isWatching || this.outer.holder.playing.leaveRequested)) {
                    this.outer.holder.playing.startMyTurn();
                }
                this.outer.holder.playing.updateGroups(true);
                // The message is the localized text, then " Rs ", then the boot value in compact
                // form.
                this.outer.holder.playing.showMessage(new StringBuilder().append(LocalizedStrings.getText(LocalizedStrings.playingData, 44)).append(" Rs ").append(NumberFormatUtils.formatCompact(this.outer.holder.playing.gameData.bootValue)).toString());
                // The info view is shown only in game mode 2.
                if (this.outer.holder.playing.gameMode == 2) {
                    this.outer.holder.playing.setInfoViewVisible(true);
                }
                this.outer.holder.playing.roundStarted = true;
                this.outer.holder.playing.updateActionButtons();
                // A sort that was requested earlier is applied only after the round state and
                // buttons are updated.
                if (this.outer.holder.playing.pendingSort) {
                    this.outer.holder.playing.sortCards();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
