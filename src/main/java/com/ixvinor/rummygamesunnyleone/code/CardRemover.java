/*
 * Removes a named card from the offline game's hand and then advances play. The groups are
 * refreshed afterwards, and the hand is rearranged and the next turn started only while the game
 * is not over.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.ArrayList;

class CardRemover implements Runnable {

    final PlayingOffline game;
    final String cardId;

    CardRemover(PlayingOffline game, String cardId) {
        this.game = game;
        this.cardId = cardId;
    }

    public void run() {
        try {
            for (int i = 0; i < game.cardGroups.size(); i++) {
                ArrayList arrayList = (ArrayList) game.cardGroups.get(i);

                for (int j = 0; j < arrayList.size(); j++) {
                    // Names match ignoring case, and the matching card is taken off both
                    // cardLayout and its group list. The break leaves only the inner loop, so each
                    // group loses at most one card and later groups are still scanned.
                    if (((CardInfo) arrayList.get(j)).cardName.equalsIgnoreCase(cardId)) {

                        game.cardLayout.removeView((View) arrayList.get(j));
                        arrayList.remove(j);

                        break;
                    }
                }

            }

            game.refreshCardGroups();
            if (!game.isGameOver) {
                game.arrangeHand(true);
                game.playNextTurn();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
