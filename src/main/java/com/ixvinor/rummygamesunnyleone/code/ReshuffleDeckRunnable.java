/*
 * Prepares a bot's draw in the offline game. When the closed deck is empty, it is refilled from
 * the open pile. The bot's choice of pile is then stored, and TimerPickTask is posted on the
 * handler after a random 2 to 3 second delay.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ReshuffleDeckRunnable implements Runnable {
  final PlayingRoundDialogHost holder;

  ReshuffleDeckRunnable(PlayingRoundDialogHost holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    try {
      if (this.holder.listener.offline.deck.size() <= 0) {
        Logger.logError("PlayingOffline", "Close deck is empty. Plz reshuffle the cards........!");
        // Every open card goes into the deck, then the top open card is taken back out and left as
        // the only open card; for example, open [A,B,C] gives deck [A,B] and open [C]. This needs
        // at least one open card.
        this.holder.listener.offline.deck.addAll(this.holder.listener.offline.openDeck);
        String topCard = (String) this.holder.listener.offline.openDeck.get(this.holder.listener.offline.openDeck.size() - 1);
        this.holder.listener.offline.deck.remove(topCard);
        this.holder.listener.offline.openDeck.clear();
        this.holder.listener.offline.openDeck.add(topCard);
        this.holder.listener.offline.updateDeckViews();
      }

      // The pile decision for lastTurner is stored before the pick is posted, so it is already set
      // when TimerPickTask runs.
      this.holder.listener.offline.pickFromOpenDeck = this.holder.listener.offline.decideBotMove(this.holder.listener.offline.lastTurner);
      this.holder.listener.offline.handler.postDelayed(new TimerPickTask(this), CommonData.randomInt(2000, 3000));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
