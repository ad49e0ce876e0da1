/*
 * Performs one tick of a round countdown, using roundSeconds, tableState and roundStatusText,
 * which are shared through the UiDelayTimerTask holder. While seconds remain, it shows the
 * countdown message and may trigger the banner check or close the basket dialog. At zero it
 * cancels the timer and hides the text. Each tick then reports the value to any ResultActivity
 * listener, decrements the counter, and fires the round-end and finishScreen hooks once the
 * counter runs low.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class RoundTimerTick implements Runnable {

    final UiDelayTimerTask holder;

    RoundTimerTick(UiDelayTimerTask uiDelayTimerTask) {
        this.holder = uiDelayTimerTask;
    }

    @Override
    public void run() {

        // With no roundTimer the tick does nothing at all, not even decrementing.
        if (holder.playing.roundTimer == null) {
            return;
        }
        boolean isRound = true;
        if (holder.playing.roundSeconds > 0) {
            // A boot value of zero or less clears the table state, uses the <t> message and
            // reports isRound false. A positive boot value keeps isRound true and sets
            // CollectingBootValue with the <sec> message.
            if (holder.playing.gameData.bootValue <= 0) {
                isRound = false;
                holder.playing.tableState = "";
                holder.playing.roundStatusText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 13).replace("<t>", "" + holder.playing.roundSeconds));
            } else {
                holder.playing.tableState = "CollectingBootValue";
                holder.playing.roundStatusText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 39).replace("<sec>", "" + holder.playing.roundSeconds));
            }
            holder.playing.roundStatusText.setVisibility(View.VISIBLE);

            // The artChecked flag limits the CHKART emit to at most one, sent on the tick where
            // roundSeconds equals holder.index. The artDialogClosed flag likewise closes a showing
            // basket dialog once, from two seconds left.
            if (holder.showBanner && !holder.playing.artChecked && holder.playing.roundSeconds == holder.index) {
                holder.playing.artChecked = true;
                JSONObject data = new JSONObject();
                CommonData.dataHelper.emit("CHKART", data);
            } else if (holder.showBanner && !holder.playing.artDialogClosed && holder.playing.roundSeconds <= 2 && holder.playing.basketDialog != null && holder.playing.basketDialog.isShowing()) {
                holder.playing.artDialogClosed = true;
                holder.playing.basketDialog.closeIfShowing();
            }
        } else {
            if (holder.playing.roundTimer != null) {
                holder.playing.roundTimer.cancel();
            }

            holder.playing.roundStatusText.setVisibility(View.INVISIBLE);
            holder.playing.roundStatusText.setText("");
            holder.playing.tableState = "CollectingBootValue";
            Logger.logError("Playing", "1111 TableStatus = " + holder.playing.tableState);
            isRound = false;
        }

        if (ResultActivity.eventListener != null) {
            try {
                JSONObject update = new JSONObject();
                JSONObject data = new JSONObject();
                data.put("t", holder.playing.roundSeconds);
                data.put("isRound", isRound);
                data.put("hasArt", holder.showBanner);
                update.put("data", data);
                ResultActivity.eventListener.onEvent("playingTimer", update.toString());
            } catch (Exception exc) {
                Logger.logException("Playing", "startRoundTimer ", exc);
            }
        }

        // The listener receives the value before this decrement. At roundSeconds 1 it reports t =
        // 1, then the counter drops to 0, and onRoundTimerEnd runs unless the player is leaving or
        // switching.
        holder.playing.roundSeconds--;

        if (holder.playing.roundSeconds < 1 && !holder.playing.isLeaving && !holder.playing.isSwitching) {
            holder.playing.onRoundTimerEnd();
        }
        if (holder.playing.roundSeconds <= 1 && PoolRummyHelp.eventHandler != null) {
            PoolRummyHelp.eventHandler.onEvent("finishScreen", "");
        }
    }
}
