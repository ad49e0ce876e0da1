package com.ixvinor.rummygamesunnyleone.code;

import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

/**
 * Runs on the UI thread when the result timer fires. It tears down the finished round, then either
 * deals a new one or leaves the table waiting.
 */
class OfflineRestartRunnable implements Runnable {
    final OfflineResultTimerTask task;
    OfflineRestartRunnable(OfflineResultTimerTask refer) {
        this.task = refer;
    }
    @Override
    public void run() {
        try
        {
            // The result flag and timers are reset before the table and both card groups are
            // cleared.
            this.task.outer.owner.activity.isResultShown = false;
            this.task.outer.owner.activity.stopAllTimers();

            this.task.outer.owner.activity.clearTable();
            this.task.outer.owner.activity.clearCards(this.task.outer.owner.activity.firstCardGroup);
            this.task.outer.owner.activity.clearCards(this.task.outer.owner.activity.secondCardGroup);
            this.task.outer.owner.activity.startActivity(this.task.intent);
            // A missing or unreadable "tst" only skips the winner reset; it is logged and the
            // restart goes on.
            try
            {
                if (this.task.json.getString("tst").equalsIgnoreCase("winnerDeclared"))
                {
                    this.task.outer.owner.activity.seatOne.setWinner(false);
                    this.task.outer.owner.activity.seatTwo.setWinner(false);
                    this.task.outer.owner.activity.seatThree.setWinner(false);
                    this.task.outer.owner.activity.seatFour.setWinner(false);
                    this.task.outer.owner.activity.seatFive.setWinner(false);
                }
            }catch (Exception e)
            {
                Logger.logException("PlayingOffline", "1111 tst", e);
            }
            // Every seat loses its status bubble. In a two-player game with code 2, occupied seats
            // also have their score set to 0.
            for (int m = 0; m < this.task.outer.owner.activity.seats.size(); m++)
            {
                ((SeatView) this.task.outer.owner.activity.seats.get(m)).hideStatusBubble();
                if (this.task.outer.owner.activity.playerCount == 2 && this.task.code == 2 && ((SeatView) this.task.outer.owner.activity.seats.get(m)).isOccupied())
                {
                    ((SeatView) this.task.outer.owner.activity.seats.get(m)).setScore(0);
                }
            }
            // Action "left" at a two-player table starts no round and sets isWaiting. Any other
            // case starts a new round.
            if (this.task.outer.owner.activity.playerCount == 2 && this.task.action.equalsIgnoreCase("left"))
            {
                this.task.outer.owner.activity.isWaiting = true;
            }
            else
            {
                this.task.outer.owner.activity.isWaiting = false;
                this.task.outer.owner.activity.startNewRound();
            }
            this.task.outer.owner.activity.resetPlayerViews();
            this.task.outer.owner.activity.resetDeckViews();
            this.task.outer.owner.activity.statusPanel.setVisibility(4);
            this.task.outer.owner.activity.roundText.setVisibility(4);
            this.task.outer.owner.activity.actionPanel.setVisibility(4);
            this.task.outer.owner.activity.roundBadge.setVisibility(4);
            // Only code 2 resets the scoreboard and the round counter, which then shows 0/2 with 0
            // PTS.
            if (this.task.code == 2)
            {
                this.task.outer.owner.activity.resetScoreBoard();
                this.task.outer.owner.activity.roundNumber = 0;
                this.task.outer.owner.activity.roundText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 2) + " " + this.task.outer.owner.activity.roundNumber + "/2");
                this.task.outer.owner.activity.pointsText.setText("    0 PTS");
            }
            this.task.outer.owner.activity.totalPoints = 0;
            this.task.outer.owner.activity.scoreText.setText("0");
            this.task.outer.owner.activity.refreshScore();
            for (int n = 0; n < this.task.outer.owner.activity.scoreTexts.size(); n++)
            {
                ((TextView) this.task.outer.owner.activity.scoreTexts.get(n)).setVisibility(4);
            }
            if (!this.task.outer.owner.activity.keepHintVisible) {
                this.task.outer.owner.activity.hintView.setVisibility(4);
            }
            this.task.outer.owner.activity.totalPoints = 0;
            // Both deck tags go back to 0 before dealCards runs.
            this.task.outer.owner.activity.openDeck.setTag(0);
            this.task.outer.owner.activity.closedDeck.setTag(0);
            this.task.outer.owner.activity.dealCards();
        } catch (Exception e2)
        {
            e2.printStackTrace();
        }
    }
}
