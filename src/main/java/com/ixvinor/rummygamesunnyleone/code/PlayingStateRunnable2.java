package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class PlayingStateRunnable2 implements Runnable {
    final CardHighlightTask outer;

    PlayingStateRunnable2(CardHighlightTask highlightTask) {
        this.outer = highlightTask;
    }

    public void run() {
        try {
            // Only event type 12 does anything; every other type is silently ignored.
            if (this.outer.holder.eventType == 12) {
                // Both decks get the same deckOffset before they are shown.
                Playing.access$47300(this.outer.holder.playing, this.outer.holder.playing.closedDeck, this.outer.holder.playing.deckOffset);
                Playing.access$47300(this.outer.holder.playing, this.outer.holder.playing.openDeck, this.outer.holder.playing.deckOffset);
                // 0 is View.VISIBLE.
                this.outer.holder.playing.openDeck.setVisibility(0);
                this.outer.holder.playing.deckLayout.setVisibility(0);
                this.outer.holder.playing.updateDeckState();
                // The turn timer is not started while watching or after a leave request.
                if (!(this.outer.holder.playing.watchMode || this.outer.holder.playing.leaveRequested)) {
                    this.outer.holder.playing.startTurnTimer();
                }
                Playing.access$34900(this.outer.holder.playing, true);
                // The message is the localized text, then " Rs ", then the compact-formatted bet
                // amount.
                this.outer.holder.playing.showMessage(new StringBuilder().append(LocalizedStrings.getText(LocalizedStrings.playingData, 44)).append(" Rs ").append(NumberFormatUtils.formatCompact(this.outer.holder.playing.tableInfo.betAmount)).toString());
                if (this.outer.holder.playing.id == 2) {
                    this.outer.holder.playing.showTableInfo();
                }
                // roundStarted is set before refreshButtons and sortCards run.
                this.outer.holder.playing.roundStarted = true;
                this.outer.holder.playing.refreshButtons();
                // A sort that was requested earlier runs now that the round has started.
                if (this.outer.holder.playing.pendingSort) {
                    this.outer.holder.playing.sortCards();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
