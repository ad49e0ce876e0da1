package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

/**
 * Finishes a card throw. It hides the card view, then removes the card from the hand owned by
 * host.player, compared by reference.
 */
class ThrowCardTask implements Runnable {
    final ThrowCardHost host;

    ThrowCardTask(ThrowCardHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            host.offline.setVisibility(View.INVISIBLE);
            host.offline.onCardThrowing();

            Logger.logError("PlayingOffline", "Throwing card = " + host.card);
            // When skipUserThrow is set, the user's card is not removed and userCardThrown is left
            // unchanged. A player that matches no branch leaves every hand untouched.
            if (host.player == host.offline.userPlayer && !host.offline.skipUserThrow) {
                host.offline.throwUserCard(host.card);
                host.offline.userCardThrown = true;
            } else if (host.player == host.offline.robot1Player) {
                Logger.logError("PlayingOffline", "1111 robot1Cards = " + host.offline.robot1Cards);
                host.offline.removeCard(host.offline.robot1Cards, host.card);
                Logger.logError("PlayingOffline", "2222 robot1Cards = " + host.offline.robot1Cards);
            } else if (host.player == host.offline.robot2Player) {
                Logger.logError("PlayingOffline", "1111 robot2Cards = " + host.offline.robot2Cards);
                host.offline.removeCard(host.offline.robot2Cards, host.card);
                Logger.logError("PlayingOffline", "2222 robot2Cards = " + host.offline.robot2Cards);
            } else if (host.player == host.offline.robot3Player) {
                Logger.logError("PlayingOffline", "1111 robot3Cards = " + host.offline.robot3Cards);
                host.offline.removeCard(host.offline.robot3Cards, host.card);
                Logger.logError("PlayingOffline", "2222 robot3Cards = " + host.offline.robot3Cards);
            } else if (host.player == host.offline.robot4Player) {
                Logger.logError("PlayingOffline", "1111 robot4Cards = " + host.offline.robot4Cards);
                host.offline.removeCard(host.offline.robot4Cards, host.card);
                Logger.logError("PlayingOffline", "2222 robot4Cards = " + host.offline.robot4Cards);
            }

            // The turn passes only when passTurn is set, and only after the card has left the
            // hand.
            if (host.passTurn) {
                host.offline.nextTurn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
