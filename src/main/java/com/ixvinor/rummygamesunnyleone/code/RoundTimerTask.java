/*
 * Performs one tick of the offline table's round countdown, and works only while roundTimer is
 * set. At zero seconds or below, it cancels the timer, hides and empties the timer text, sets
 * roundStatus to CollectingBootValue and sends an SDS event with lastDealer. Otherwise it shows a
 * localized countdown text, chosen by roundCount. Each tick then reports the seconds to the result
 * listener, decrements roundSeconds, and near the end may close dialogs and send finishScreen.
 * Exceptions are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class RoundTimerTask implements Runnable {
    final PlayingOfflineTimerTask table;

    RoundTimerTask(PlayingOfflineTimerTask table) {
        this.table = table;
    }

    @Override
    public void run() {
        try {
            // A null roundTimer ends the tick before any state or text changes.
            if (table.offline.roundTimer == null)
                return;

            boolean isRound;
            if (table.offline.roundSeconds <= 0) {
                if (table.offline.roundTimer != null)
                    table.offline.roundTimer.cancel();

                table.offline.timerText.setVisibility(View.INVISIBLE);
                table.offline.timerText.setText("");
                table.offline.roundStatus = "CollectingBootValue";

                if (PlayingOffline.eventListener != null) {
                    JSONObject extraObj = new JSONObject();
                    extraObj.put("lastDealer", table.offline.lastDealer);
                    PlayingOffline.eventListener.onEvent("SDS", extraObj.toString());
                }
                Logger.logError("PlayingOffline", "1111 TableStatus = " + table.offline.roundStatus);
                isRound = false;
            } else {
                // When roundCount is zero or less, roundStatus is cleared and text 13 shows the
                // seconds in place of <t>. Otherwise, text 39 fills <sec>, roundStatus becomes
                // CollectingBootValue and isRound is true.
                if (table.offline.roundCount <= 0) {
                    table.offline.roundStatus = "";
                    table.offline.timerText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 13).replace("<t>", "" + table.offline.roundSeconds));
                    isRound = false;
                } else {
                    table.offline.roundStatus = "CollectingBootValue";
                    table.offline.timerText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 39).replace("<sec>", "" + table.offline.roundSeconds));
                    isRound = true;
                }

                table.offline.timerText.setVisibility(View.VISIBLE);
            }

            // The reported t is the value before this tick's decrement. For example, roundSeconds
            // 5 sends t 5 and leaves 4. On the zero branch, isRound is false.
            if (ResultActivity.eventListener != null) {
                try {
                    JSONObject responseObj = new JSONObject();
                    JSONObject dataObj = new JSONObject();
                    dataObj.put("t", table.offline.roundSeconds);
                    dataObj.put("isRound", isRound);
                    dataObj.put("hasArt", false);
                    responseObj.put("data", dataObj);
                    ResultActivity.eventListener.onEvent("playingTimer", responseObj.toString());
                } catch (Exception e1) {
                    Logger.logException("PlayingOffline", "startRoundTimer ", e1);
                }
            }
            // The decrement also runs on the zero branch after the timer is cancelled, so 0
            // becomes -1.
            table.offline.roundSeconds--;

            // Open dialogs close once the count drops below 1, e.g. right after 1 is shown,
            // unless the table is paused or the game is over.
            if (table.offline.roundSeconds < 1 && !table.offline.isPaused) {
                if (!table.offline.isGameOver)
                    table.offline.hideDialog();
            }

            // finishScreen fires at 1 or less, one tick before the dialogs close.
            if (table.offline.roundSeconds <= 1) {
                // Trace: roundSeconds 2 before the tick drops to 1 here, so finishScreen is sent
                // now while the dialogs stay open. The next tick drops it to 0, which sends
                // finishScreen again and closes the dialogs.
                if (PoolRummyHelp.eventHandler != null)
                    PoolRummyHelp.eventHandler.onEvent("finishScreen", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
