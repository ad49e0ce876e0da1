/*
 * Handles taps on the offline table's closed and open deck views. Every tap plays the click sound,
 * records lastTouchTime, hides the hint and logs the turn flags. If the tap is allowed, it draws a
 * card from the tapped deck. If exactly one card is selected and the open deck is tapped, it
 * instead discards that card and ends the player's turn.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class OfflineClickRunnable2 implements Runnable {
    PlayingOfflineClickListener2 listener;
    View v;

    OfflineClickRunnable2(PlayingOfflineClickListener2 listener, View v) {
        this.listener = listener;
        this.v = v;
    }

    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            PlayingOffline.lastTouchTime = SystemClock.elapsedRealtime();
            listener.activity.showHint(false);
            Logger.logError("PlayingOffline", "canTakeCard = " + listener.activity.canTakeCard + "   isMyTurn = " + listener.activity.isMyTurn + "   canThrowCard = " + listener.activity.canThrowCard + "    selectedCard Size = " + listener.activity.selectedCards.size());
            // Taps act only when the round is over, the table is paused or it is this player's
            // turn. Otherwise a localized message is shown.
            if (listener.activity.roundOver || listener.activity.isPaused || listener.activity.isMyTurn) {
                // canTakeCard is checked first, so while it is true a tap on the open deck draws
                // rather than discards. takeCard(true) draws from the closed deck and
                // takeCard(false) from the open deck.
                if (listener.activity.canTakeCard) {
                    if (v == listener.activity.closeDeckView) {
                        listener.activity.takeCard(true);
                    } else if (v == listener.activity.openDeckView) {
                        listener.activity.takeCard(false);
                    }
                } else if (listener.activity.isMyTurn && listener.activity.canThrowCard) {
                    if (listener.activity.selectedCards.size() == 1 && v == listener.activity.openDeckView) {
                        listener.activity.selectedCard = (CardInfo) listener.activity.selectedCards.get(0);
                        listener.activity.throwCard(false, listener.activity.selectedCard.cardName, listener.activity.selectedCard);
                        // Both flags are cleared after throwCard, so a second tap in the same turn
                        // does not discard again.
                        listener.activity.isMyTurn = false;
                        listener.activity.canThrowCard = false;
                    }
                }
            } else {
                PlayingOffline.showTurnMessage(listener.activity, LocalizedStrings.getText(LocalizedStrings.playingData, 24));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
