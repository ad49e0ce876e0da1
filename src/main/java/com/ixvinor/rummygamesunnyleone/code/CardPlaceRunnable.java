/*
 * Moves the one selected card to the end of the group whose count label was tapped, then re-lays
 * out the hand and clears the selection. Labels and groups are matched by index, so
 * groupCountLabels.get(i) must belong to cardGroups.get(i).
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.ArrayList;

class CardPlaceRunnable implements Runnable {
  final OfflineClickListener2 holder;
  final View view;

  CardPlaceRunnable( OfflineClickListener2 holder, View view ) {
    this.holder = holder;
    this.view = view;
  }

  @Override
  public void run() {
    try {
      // A selection of zero cards, or of two or more, is ignored.
      if (this.holder.playing.selectedCards.size() != 1) {
        return;
      }

      for(int i = 0; i < this.holder.playing.groupCountLabels.size(); ++i) {
        if (this.view == this.holder.playing.groupCountLabels.get(i)) {
          ArrayList group = (ArrayList)this.holder.playing.cardGroups.get(i);
          // The card is placed after the group's current last card, which needs the group to be
          // non-empty.
          this.holder.playing.placeCardAfter((CardInfo)this.holder.playing.selectedCards.get(0), (CardInfo)group.get(group.size() - 1));
          this.holder.playing.arrangeHand(true);
          this.holder.playing.refreshGroupViews(true);
          this.holder.playing.selectedCards.clear();
          // Listeners are told about the selection after it has been emptied.
          this.holder.playing.onSelectionChanged(this.holder.playing.selectedCards);
          return;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
