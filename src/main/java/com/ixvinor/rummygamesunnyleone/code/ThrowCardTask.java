package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

/**
 * Finishes a card throw. It hides the card view, then removes the card from the hand owned by
 * host.seat, compared by reference.
 */
class ThrowCardTask implements Runnable {
    final ThrowCardHost host;

    ThrowCardTask(ThrowCardHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            host.view.setVisibility(View.INVISIBLE);
            host.offline.updateDeckViews();

            Logger.logError("PlayingOffline", "Throwing card = " + host.event);
            // While watching, the user's card is not removed and pickedFlag is left unchanged. A
            // seat that matches no branch leaves every hand untouched.
            if (host.offline.seats.indexOf(host.seat) == host.offline.mySeat && !host.offline.watchMode) {
                host.offline.removeCard(host.offline.cardGroups, host.event);
                host.offline.pickedFlag = false;
            } else if (host.seat == PlayingOffline.getSeat(host.offline, 1)) {
                Logger.logError("PlayingOffline", "1111 hand1 = " + host.offline.hand1);
                host.offline.removeCard(host.offline.hand1, host.event);
                Logger.logError("PlayingOffline", "2222 hand1 = " + host.offline.hand1);
            } else if (host.seat == PlayingOffline.getSeat(host.offline, 2)) {
                Logger.logError("PlayingOffline", "1111 hand2 = " + host.offline.hand2);
                host.offline.removeCard(host.offline.hand2, host.event);
                Logger.logError("PlayingOffline", "2222 hand2 = " + host.offline.hand2);
            } else if (host.seat == PlayingOffline.getSeat(host.offline, 3)) {
                Logger.logError("PlayingOffline", "1111 hand3 = " + host.offline.hand3);
                host.offline.removeCard(host.offline.hand3, host.event);
                Logger.logError("PlayingOffline", "2222 hand3 = " + host.offline.hand3);
            } else if (host.seat == PlayingOffline.getSeat(host.offline, 4)) {
                Logger.logError("PlayingOffline", "1111 hand4 = " + host.offline.hand4);
                host.offline.removeCard(host.offline.hand4, host.event);
                Logger.logError("PlayingOffline", "2222 hand4 = " + host.offline.hand4);
            }

            // The turn passes only when flag is set, and only after the card has left the hand.
            if (host.flag) {
                host.offline.nextTurn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
