/*
 * Regroups the offline player's hand into melds. It collects every card name from cardGroups and
 * scores the cards in Invalid groups. CardUtils.findGroups then splits the names into pure
 * sequences, impure sequences, sets and leftovers. If the leftovers score no more than the current
 * invalid points, new groups are appended in that order, followed by the leftovers split by suit,
 * and the hand is laid out again. For a manual sort, sortTimer is also restarted to run
 * UiTimerTask5 after 2 seconds.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CardUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.ArrayList;
import java.util.Timer;

class SortButtonWorker implements Runnable {
  /**
   * When true, the sortTimer restart at the end is skipped.
   */
  final boolean autoSort;
  final PlayingOffline offline;

  SortButtonWorker( PlayingOffline offline, boolean autoSort ) {
    this.offline = offline;
    this.autoSort = autoSort;
  }

  @Override
  public void run() {
    try {
      // allCards collects the names from every group; invalidCards collects only the names in
      // groups whose code is Invalid.
      ArrayList allCards = new ArrayList();
      ArrayList invalidCards = new ArrayList();

      for(int i = 0; i < this.offline.cardGroups.size(); ++i) {
        ArrayList group = (ArrayList)this.offline.cardGroups.get(i);
        if (group.size() > 0) {
          for(int j = 0; j < group.size(); ++j) {
            allCards.add(((CardInfo)group.get(j)).cardName);
            if (((CardInfo)group.get(j)).code.equals("Invalid")) {
              invalidCards.add(((CardInfo)group.get(j)).cardName);
            }
          }
        }
      }

      // currentPoints is the baseline that the regrouped leftovers must not exceed.
      int currentPoints = this.offline.getCardPoints(invalidCards);
      Logger.logError("PlayingOffline", "Invalid list = " + allCards);
      ArrayList groups = new ArrayList();
      ArrayList pureSequences = new ArrayList();
      ArrayList impureSequences = new ArrayList();
      ArrayList sets = new ArrayList();
      ArrayList dumpCards = new ArrayList();
      // With no cards, findGroups is not called and all four lists stay empty.
      if (allCards.size() > 0) {
        groups = CardUtils.findGroups(allCards, this.offline.wildCard);
        if (groups.size() > 0) {
          // The findGroups result is read by position: 0 pure, 1 impure, 2 sets, 3 leftovers. Any
          // missing position leaves its list empty.
          pureSequences = (ArrayList)groups.get(0);
        }

        if (groups.size() > 1) {
          impureSequences = (ArrayList)groups.get(1);
        }

        if (groups.size() > 2) {
          sets = (ArrayList)groups.get(2);
        }

        if (groups.size() > 3) {
          dumpCards = (ArrayList)groups.get(3);
        }
      }

      Logger.logError("PlayingOffline", "RRRRRRRRRRRRRRRRRR " + groups);
      Logger.logError("PlayingOffline", "Pure list = " + pureSequences);
      Logger.logError("PlayingOffline", "Impure list = " + impureSequences);
      Logger.logError("PlayingOffline", "Set list = " + sets);
      Logger.logError("PlayingOffline", "dump list = " + dumpCards);
      // Only the first leftover list is scored. Equal points still regroup; for example, with a
      // current value of 30, leftovers worth 25 or 30 regroup, and 35 only logs. An empty
      // dumpCards list makes get(0) throw, which lands in the catch.
      if (this.offline.getCardPoints((ArrayList)dumpCards.get(0)) <= currentPoints) {

        for(int i = 0; i < pureSequences.size(); ++i) {
          // Each meld becomes a group labelled with its kind, and highlighted is cleared on every
          // card so none stays marked.
          ArrayList group = this.offline.createCardGroup((ArrayList)pureSequences.get(i), "Pure Sequence");

          for(int j = 0; j < group.size(); ++j) {
            ((CardInfo)group.get(j)).highlighted = false;
          }

          this.offline.cardGroups.add(group);
        }

        for(int i = 0; i < impureSequences.size(); ++i) {
          ArrayList group = this.offline.createCardGroup((ArrayList)impureSequences.get(i), "Impure Sequence");

          for(int j = 0; j < group.size(); ++j) {
            ((CardInfo)group.get(j)).highlighted = false;
          }

          this.offline.cardGroups.add(group);
        }

        for(int i = 0; i < sets.size(); ++i) {
          ArrayList group = this.offline.createCardGroup((ArrayList)sets.get(i), "Set");

          for(int j = 0; j < group.size(); ++j) {
            ((CardInfo)group.get(j)).highlighted = false;
          }

          this.offline.cardGroups.add(group);
        }

        // Suit splitting happens only when a non-empty leftover list exists.
        if (dumpCards.size() > 0 && ((ArrayList)dumpCards.get(0)).size() > 0) {
          ArrayList lSuitCards = new ArrayList();
          ArrayList kSuitCards = new ArrayList();
          ArrayList fSuitCards = new ArrayList();
          ArrayList cSuitCards = new ArrayList();
          ArrayList jSuitCards = new ArrayList();
          ArrayList singleCards = new ArrayList();

          // Leftover cards are split by suit; a suit holding a single card goes into one shared group
          for(int i = 0; i < this.offline.allCards.length; ++i) {
            // The loop walks offline.allCards rather than the leftover list, so cards within each
            // suit group follow the order of that array.
            String card = this.offline.allCards[i];
            if (((ArrayList)dumpCards.get(0)).contains(card)) {
              // Only suit codes c, l, k, f and j are sorted; a leftover card with any other suit
              // goes into no group.
              String suit = CardUtils.getSuit(card);
              if (suit.equalsIgnoreCase("c")) {
                cSuitCards.add(card);
              } else if (suit.equalsIgnoreCase("l")) {
                lSuitCards.add(card);
              } else if (suit.equalsIgnoreCase("k")) {
                kSuitCards.add(card);
              } else if (suit.equalsIgnoreCase("f")) {
                fSuitCards.add(card);
              } else if (suit.equalsIgnoreCase("j")) {
                jSuitCards.add(card);
              }
            }
          }

          // For example, if c holds one card and f holds three, c's card moves to singleCards and
          // f keeps its three.
          if (cSuitCards.size() == 1) {
            singleCards.add(cSuitCards.get(0));
            cSuitCards.clear();
          }

          if (fSuitCards.size() == 1) {
            singleCards.add(fSuitCards.get(0));
            fSuitCards.clear();
          }

          if (kSuitCards.size() == 1) {
            singleCards.add(kSuitCards.get(0));
            kSuitCards.clear();
          }

          if (lSuitCards.size() == 1) {
            singleCards.add(lSuitCards.get(0));
            lSuitCards.clear();
          }

          if (jSuitCards.size() == 1) {
            singleCards.add(jSuitCards.get(0));
            jSuitCards.clear();
          }

          // Each non-empty suit becomes its own Invalid group, in the order c, f, k, l, j, with
          // the shared singles group last.
          if (cSuitCards.size() > 0) {
            ArrayList group = this.offline.createCardGroup(cSuitCards, "Invalid");

            for(int i = 0; i < group.size(); ++i) {
              ((CardInfo)group.get(i)).highlighted = false;
            }

            this.offline.cardGroups.add(group);
          }

          if (fSuitCards.size() > 0) {
            ArrayList group = this.offline.createCardGroup(fSuitCards, "Invalid");

            for(int i = 0; i < group.size(); ++i) {
              ((CardInfo)group.get(i)).highlighted = false;
            }

            this.offline.cardGroups.add(group);
          }

          if (kSuitCards.size() > 0) {
            ArrayList group = this.offline.createCardGroup(kSuitCards, "Invalid");

            for(int i = 0; i < group.size(); ++i) {
              ((CardInfo)group.get(i)).highlighted = false;
            }

            this.offline.cardGroups.add(group);
          }

          if (lSuitCards.size() > 0) {
            ArrayList group = this.offline.createCardGroup(lSuitCards, "Invalid");

            for(int i = 0; i < group.size(); ++i) {
              ((CardInfo)group.get(i)).highlighted = false;
            }

            this.offline.cardGroups.add(group);
          }

          if (jSuitCards.size() > 0) {
            ArrayList group = this.offline.createCardGroup(jSuitCards, "Invalid");

            for(int i = 0; i < group.size(); ++i) {
              ((CardInfo)group.get(i)).highlighted = false;
            }

            this.offline.cardGroups.add(group);
          }

          if (singleCards.size() > 0) {
            ArrayList group = this.offline.createCardGroup(singleCards, "Invalid");

            for(int i = 0; i < group.size(); ++i) {
              ((CardInfo)group.get(i)).highlighted = false;
            }

            this.offline.cardGroups.add(group);
          }
        }

        // Layout and group views are refreshed once, after all new groups have been appended.
        this.offline.arrangeHand(true);
        this.offline.refreshGroupViews(true);
        if (!this.autoSort) {
          // Any earlier sortTimer is cancelled first, so only one UiTimerTask5 is pending.
          if (this.offline.sortTimer != null) {
            this.offline.sortTimer.cancel();
            this.offline.sortTimer = null;
          }

          this.offline.sortTimer = new Timer();
          this.offline.sortTimer.schedule(new UiTimerTask5(this), 2000L);
        }

        // The early return means the no-change log prints only when regrouping was skipped.
        return;
      }

      Logger.logError("PlayingOffline", "No extra changes required bcz we can't reduce point then current.......................!");
    } catch (Exception e) {
      // Groups appended before an exception remain in cardGroups.
      Logger.logException("PlayingOffline", "SOrtButtonWork ", e);
    }

  }
}
