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
            host.cardView.setVisibility(View.INVISIBLE);
            host.game.onCardThrowing();

            Logger.logError("PlayingOffline", "Throwing card = " + host.card);
            // When skipUserThrow is set, the user's card is not removed and userCardThrown is left
            // unchanged. A player that matches no branch leaves every hand untouched.
            if (host.player == host.game.userPlayer && !host.game.skipUserThrow) {
                host.game.throwUserCard(host.card);
                host.game.userCardThrown = true;
            } else if (host.player == host.game.robot1Player) {
                Logger.logError("PlayingOffline", "1111 robot1Cards = " + host.game.robot1Cards);
                host.game.removeCard(host.game.robot1Cards, host.card);
                Logger.logError("PlayingOffline", "2222 robot1Cards = " + host.game.robot1Cards);
            } else if (host.player == host.game.robot2Player) {
                Logger.logError("PlayingOffline", "1111 robot2Cards = " + host.game.robot2Cards);
                host.game.removeCard(host.game.robot2Cards, host.card);
                Logger.logError("PlayingOffline", "2222 robot2Cards = " + host.game.robot2Cards);
            } else if (host.player == host.game.robot3Player) {
                Logger.logError("PlayingOffline", "1111 robot3Cards = " + host.game.robot3Cards);
                host.game.removeCard(host.game.robot3Cards, host.card);
                Logger.logError("PlayingOffline", "2222 robot3Cards = " + host.game.robot3Cards);
            } else if (host.player == host.game.robot4Player) {
                Logger.logError("PlayingOffline", "1111 robot4Cards = " + host.game.robot4Cards);
                host.game.removeCard(host.game.robot4Cards, host.card);
                Logger.logError("PlayingOffline", "2222 robot4Cards = " + host.game.robot4Cards);
            }

            // The turn passes only when passTurn is set, and only after the card has left the
            // hand.
            if (host.passTurn) {
                host.game.nextTurn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
