/*
 * Removes the named card, matched without regard to case, from both the card layout and its group
 * list. Each group loses at most its first match. The cards are then refreshed, and touch is
 * re-enabled unless a step is in progress.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.ArrayList;

class TutorialRemoveCardRunnable implements Runnable {
    final TutorialPlaying playing;
    final String cardName;

    TutorialRemoveCardRunnable(TutorialPlaying playing, String str) {
        this.playing = playing;
        this.cardName = str;
    }

    @Override
    public void run() {
        try {
            for (int i = 0; i < this.playing.cardGroups.size(); i++) {
                ArrayList<CardInfo> playerCards = this.playing.cardGroups.get(i);
                for (int j = 0; j < playerCards.size(); j++) {
                    if (playerCards.get(j).cardName.equalsIgnoreCase(this.cardName)) {
                        this.playing.cardLayout.removeView(playerCards.get(j));
                        // Breaking right after the remove avoids reading the shifted list; a
                        // second match in the same group stays.
                        playerCards.remove(j);
                        break;
                    }
                }
            }
            this.playing.refreshCards();
            if (!this.playing.stepInProgress) {
                this.playing.enableCardTouch(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
