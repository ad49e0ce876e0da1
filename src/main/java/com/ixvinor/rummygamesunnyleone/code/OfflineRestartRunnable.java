/*
 * Runs on the UI thread after an offline round's result to clear the table and prepare what comes
 * next. It reads the intent, JSON result, code and action carried by its OfflineResultTimerTask.
 * It stops the turn timer, resets table, hand and seat state, starts the intent, and clears winner
 * effects and bubbles. It then either starts a new round or leaves the table waiting with
 * pendingFlag set. Code 2 also zeroes seat scores and the round counter. Any exception stops the
 * reset at the step where it happened and is only printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class OfflineRestartRunnable implements Runnable {
    final OfflineResultTimerTask task;
    OfflineRestartRunnable(OfflineResultTimerTask refer) {
        this.task = refer;
    }
    @Override
    public void run() {
        try
        {
            // resultPending is cleared before any other step, so it ends up false even if a later
            // step throws.
            this.task.outer.listener.offline.resultPending = false;
            this.task.outer.listener.offline.stopTurnTimer();

            this.task.outer.listener.offline.resetTable();
            this.task.outer.listener.offline.clearHand();
            this.task.outer.listener.offline.refreshSeatUiState();
            // The intent is started before the table has finished resetting; the remaining steps
            // still run on this activity afterwards.
            this.task.outer.listener.offline.startActivity(this.task.intent);
            try
            {
                // Only a winnerDeclared result clears winner effects, on seats 0 to 4 by fixed
                // index. A missing key or a failed seat lookup is logged by the inner catch, and
                // the rest of the reset still runs.
                if (this.task.json.getString("tst").equalsIgnoreCase("winnerDeclared"))
                {
                    this.task.outer.listener.offline.seats.get(0).hideWinnerEffects();
                    this.task.outer.listener.offline.seats.get(1).hideWinnerEffects();
                    this.task.outer.listener.offline.seats.get(2).hideWinnerEffects();
                    this.task.outer.listener.offline.seats.get(3).hideWinnerEffects();
                    this.task.outer.listener.offline.seats.get(4).hideWinnerEffects();
                }
            }catch (Exception e)
            {
                Logger.logException("PlayingOffline", "1111 tst", e);
            }
            // Every seat's status bubble is hidden. At a two-seat table with code 2, each occupied
            // seat also has its score set to 0, so a seat showing 35 shows 0 afterwards.
            for (int m = 0; m < this.task.outer.listener.offline.seats.size(); m++)
            {
                ((SeatView) this.task.outer.listener.offline.seats.get(m)).hideStatusBubble();
                if (this.task.outer.listener.offline.seats.size() == 2 && this.task.code == 2 && ((SeatView) this.task.outer.listener.offline.seats.get(m)).isOccupied())
                {
                    ((SeatView) this.task.outer.listener.offline.seats.get(m)).setScore(0);
                }
            }
            // Action "left" at a two-player table starts no round and sets pendingFlag. Any other
            // case starts a new round.
            if (this.task.outer.listener.offline.seats.size() == 2 && this.task.action.equalsIgnoreCase("left"))
            {
                this.task.outer.listener.offline.pendingFlag = true;
            }
            else
            {
                this.task.outer.listener.offline.pendingFlag = false;
                this.task.outer.listener.offline.startNewRound();
            }
            this.task.outer.listener.offline.refreshSeatViews();
            this.task.outer.listener.offline.resetTableViews();
            this.task.outer.listener.offline.bottomBar.setVisibility(View.INVISIBLE);
            this.task.outer.listener.offline.timerText.setVisibility(View.INVISIBLE);
            this.task.outer.listener.offline.actionRow.setVisibility(View.INVISIBLE);
            this.task.outer.listener.offline.dealInfoView.setVisibility(View.INVISIBLE);
            // Code 2 resets the round counter, so the timer text shows the localized label
            // followed by 0/2, and the chips text shows 0 PTS.
            if (this.task.code == 2)
            {
                this.task.outer.listener.offline.hideBubbles();
                this.task.outer.listener.offline.roundCount = 0;
                this.task.outer.listener.offline.timerText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 2) + " " + this.task.outer.listener.offline.roundCount + "/2");
                this.task.outer.listener.offline.chipsText.setText("    0 PTS");
            }
            // Seat 0's score text is set to 0 before updateScore runs. potValue is zeroed here and
            // again further down.
            this.task.outer.listener.offline.potValue = 0;
            this.task.outer.listener.offline.seats.get(0).getScoreText().setText("0");
            this.task.outer.listener.offline.updateScore();
            // Each group count label is hidden; an empty list hides nothing.
            for (int n = 0; n < this.task.outer.listener.offline.groupCountLabels.size(); n++)
            {
                ((TextView) this.task.outer.listener.offline.groupCountLabels.get(n)).setVisibility(View.INVISIBLE);
            }
            // The hint view is hidden only when hints are turned off in commonData; otherwise its
            // visibility is left as it was.
            if (!this.task.outer.listener.offline.commonData.isShowHints) {
                this.task.outer.listener.offline.hintView.setVisibility(View.INVISIBLE);
            }
            this.task.outer.listener.offline.potValue = 0;
            // Both deck tags go back to 0 before the table is refreshed.
            this.task.outer.listener.offline.openDeckView.setTag(0);
            this.task.outer.listener.offline.closeDeckView.setTag(0);
            // refreshTable runs last, after the pot, the deck tags and the views have all been
            // reset.
            this.task.outer.listener.offline.refreshTable();
        } catch (Exception e2)
        {
            e2.printStackTrace();
        }
    }
}
