package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

/**
 * Runs one tick of the round countdown: shows the remaining seconds, reports them to listeners,
 * then decrements the count.
 */
class RoundTimerTask implements Runnable {
    final PlayingOfflineTimerTask table;

    RoundTimerTask(PlayingOfflineTimerTask table) {
        this.table = table;
    }

    @Override
    public void run() {
        try {
            // A null roundTimer means the countdown is no longer running, so a tick that fires
            // late does nothing.
            if (table.owner.roundTimer == null)
                return;

            boolean isRound;
            // At zero or below the countdown is over: stop the timer, clear and hide the text, and
            // move the table to boot collection.
            if (table.owner.roundSeconds <= 0) {
                if (table.owner.roundTimer != null)
                    table.owner.roundTimer.cancel();

                table.owner.timerText.setVisibility(View.INVISIBLE);
                table.owner.timerText.setText("");
                table.owner.tableStatus = "CollectingBootValue";

                if (PlayingOffline.eventListener != null) {
                    JSONObject extraObj = new JSONObject();
                    extraObj.put("lastDealer", table.owner.lastDealer);
                    PlayingOffline.eventListener.sendEvent("SDS", extraObj.toString());
                }
                Logger.logError("PlayingOffline", "1111 TableStatus = " + table.owner.tableStatus);
                isRound = false;
            } else {
                // With no rounds counted, text 13 fills <t>. Otherwise text 39 fills <sec> and the
                // tick is reported as a round.
                if (table.owner.roundCount <= 0) {
                    table.owner.tableStatus = "";
                    table.owner.timerText.setText(LocalizedStrings.getText(LocalizedStrings.currentLanguage, 13).replace("<t>", "" + table.owner.roundSeconds));
                    isRound = false;
                } else {
                    table.owner.tableStatus = "CollectingBootValue";
                    table.owner.timerText.setText(LocalizedStrings.getText(LocalizedStrings.currentLanguage, 39).replace("<sec>", "" + table.owner.roundSeconds));
                    isRound = true;
                }

                table.owner.timerText.setVisibility(View.VISIBLE);
            }

            if (ResultActivity.eventListener != null) {
                try {
                    JSONObject responseObj = new JSONObject();
                    JSONObject dataObj = new JSONObject();
                    dataObj.put("t", table.owner.roundSeconds);
                    dataObj.put("isRound", isRound);
                    dataObj.put("hasArt", false);
                    responseObj.put("data", dataObj);
                    ResultActivity.eventListener.sendEvent("playingTimer", responseObj.toString());
                } catch (Exception e1) {
                    Logger.logException("PlayingOffline", "startRoundTimer ", e1);
                }
            }
            // The decrement comes after reporting, so listeners get the value shown on this tick.
            // For example, 3 is shown and sent, then becomes 2.
            table.owner.roundSeconds--;

            // startRound runs once the count drops below 1, e.g. right after 1 is shown, unless
            // the start is locked or cancelled.
            if (table.owner.roundSeconds < 1 && !table.owner.roundStartLocked) {
                if (!table.owner.roundStartCancelled)
                    table.owner.startRound();
            }

            // finishScreen fires at 1 or less, one tick before startRound would run.
            if (table.owner.roundSeconds <= 1) {
                if (PoolRummyHelp.eventHandler != null)
                    PoolRummyHelp.eventHandler.sendEvent("finishScreen", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
