/*
 * Removes the card named cardKey from the player's hand. In each group of cardGroups only the
 * first case-insensitive match is removed, both from myCardsLayout and from the list. The groups
 * are then refreshed and, unless grouping is locked, regrouped and repositioned.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.ArrayList;

class CardRemovalRunnable implements Runnable {
    final Playing playing;
    final String cardKey;

    CardRemovalRunnable(Playing playing, String str) {
        this.playing = playing;
        cardKey = str;
    }

    @Override
    public void run() {
        // removes the first matching card from each group
        int i = 0;
        while (i < playing.cardGroups.size()) {
            ArrayList<CardInfo> arrayList = playing.cardGroups.get(i);
            int i2 = 0;
            while (true) {
                if (i2 >= arrayList.size()) {
                    break;
                } else if (arrayList.get(i2).cardName.equalsIgnoreCase(cardKey)) {
                    playing.myCardsLayout.removeView(arrayList.get(i2));
                    // Breaking right after the removal means each group loses at most one card,
                    // and the shifted indices are never read.
                    arrayList.remove(i2);
                    break;
                } else {
                    i2++;
                }
            }
            i++;
        }
        playing.refreshCardGroups();
        // While groupingLocked is set, the remaining cards keep their positions.
        if (!playing.groupingLocked) {
            playing.updateGroups(true);
            playing.resetCardPositions();
        }
    }
}
