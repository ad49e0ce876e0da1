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
            this.task.outer.listener.offline.isResultShown = false;
            this.task.outer.listener.offline.stopAllTimers();

            this.task.outer.listener.offline.clearTable();
            this.task.outer.listener.offline.clearCards(this.task.outer.listener.offline.firstCardGroup);
            this.task.outer.listener.offline.clearCards(this.task.outer.listener.offline.secondCardGroup);
            this.task.outer.listener.offline.startActivity(this.task.intent);
            // A missing or unreadable "tst" only skips the winner reset; it is logged and the
            // restart goes on.
            try
            {
                if (this.task.json.getString("tst").equalsIgnoreCase("winnerDeclared"))
                {
                    this.task.outer.listener.offline.seatOne.setWinner(false);
                    this.task.outer.listener.offline.seatTwo.setWinner(false);
                    this.task.outer.listener.offline.seatThree.setWinner(false);
                    this.task.outer.listener.offline.seatFour.setWinner(false);
                    this.task.outer.listener.offline.seatFive.setWinner(false);
                }
            }catch (Exception e)
            {
                Logger.logException("PlayingOffline", "1111 tst", e);
            }
            // Every seat loses its status bubble. In a two-player game with code 2, occupied seats
            // also have their score set to 0.
            for (int m = 0; m < this.task.outer.listener.offline.seats.size(); m++)
            {
                ((SeatView) this.task.outer.listener.offline.seats.get(m)).hideStatusBubble();
                if (this.task.outer.listener.offline.playerCount == 2 && this.task.code == 2 && ((SeatView) this.task.outer.listener.offline.seats.get(m)).isOccupied())
                {
                    ((SeatView) this.task.outer.listener.offline.seats.get(m)).setScore(0);
                }
            }
            // Action "left" at a two-player table starts no round and sets isWaiting. Any other
            // case starts a new round.
            if (this.task.outer.listener.offline.playerCount == 2 && this.task.action.equalsIgnoreCase("left"))
            {
                this.task.outer.listener.offline.isWaiting = true;
            }
            else
            {
                this.task.outer.listener.offline.isWaiting = false;
                this.task.outer.listener.offline.startNewRound();
            }
            this.task.outer.listener.offline.resetPlayerViews();
            this.task.outer.listener.offline.resetDeckViews();
            this.task.outer.listener.offline.statusPanel.setVisibility(4);
            this.task.outer.listener.offline.roundText.setVisibility(4);
            this.task.outer.listener.offline.actionPanel.setVisibility(4);
            this.task.outer.listener.offline.roundBadge.setVisibility(4);
            // Only code 2 resets the scoreboard and the round counter, which then shows 0/2 with 0
            // PTS.
            if (this.task.code == 2)
            {
                this.task.outer.listener.offline.resetScoreBoard();
                this.task.outer.listener.offline.roundNumber = 0;
                this.task.outer.listener.offline.roundText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 2) + " " + this.task.outer.listener.offline.roundNumber + "/2");
                this.task.outer.listener.offline.pointsText.setText("    0 PTS");
            }
            this.task.outer.listener.offline.totalPoints = 0;
            this.task.outer.listener.offline.scoreText.setText("0");
            this.task.outer.listener.offline.refreshScore();
            for (int n = 0; n < this.task.outer.listener.offline.scoreTexts.size(); n++)
            {
                ((TextView) this.task.outer.listener.offline.scoreTexts.get(n)).setVisibility(4);
            }
            if (!this.task.outer.listener.offline.keepHintVisible) {
                this.task.outer.listener.offline.hintView.setVisibility(4);
            }
            this.task.outer.listener.offline.totalPoints = 0;
            // Both deck tags go back to 0 before dealCards runs.
            this.task.outer.listener.offline.openDeck.setTag(0);
            this.task.outer.listener.offline.closedDeck.setTag(0);
            this.task.outer.listener.offline.dealCards();
        } catch (Exception e2)
        {
            e2.printStackTrace();
        }
    }
}
