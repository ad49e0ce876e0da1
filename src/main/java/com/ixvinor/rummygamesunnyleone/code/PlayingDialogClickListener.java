/*
 * Handles clicks from the throw dialog's buttons. The yes button discards the single selected
 * card, but only while it is the player's turn and discarding is allowed. Any other clicked view
 * clears the selection and restores the hand layout. It also swaps the group button for the throw
 * area on the player's turn when the hand holds 14 or more cards. Both paths end by removing the
 * finish and throw highlights and dismissing the dialog.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class PlayingDialogClickListener implements View.OnClickListener {
    final ClickActionRunnable holder;

    PlayingDialogClickListener(ClickActionRunnable holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CommonData.managerHelper.playBtnClick();
        if (v == holder.holder.playing.throwDialog.getYesButton()) {
            if (holder.holder.playing.isMyTurn == true && holder.holder.playing.canDiscard && holder.holder.playing.selectedCards.size() == 1) {
                // The turn timer is stopped before the card is thrown, since this branch ends the
                // turn.
                holder.holder.playing.cancelTimer(holder.holder.playing.turnTimer);

                CardInfo tCardView = holder.holder.playing.selectedCards.get(0);
                if (holder.holder.playing.selectedCards.get(0).getAnimation() != null)
                    holder.holder.playing.selectedCards.get(0).clearAnimation();

                holder.holder.playing.thrownCard = tCardView;
                holder.holder.playing.throwCard(false, tCardView.cardName, holder.holder.playing.thrownCard);
                // Clearing both flags means a repeated yes click fails the guard above and cannot
                // discard a second card.
                holder.holder.playing.isMyTurn = false;
                holder.holder.playing.canDiscard = false;

                holder.holder.playing.onTurnFinished();
                holder.holder.playing.hideCardOptions();
            }
        } else {
            holder.holder.playing.hideView(holder.holder.playing.groupButton);
            if (holder.holder.playing.isMyTurn == true && holder.holder.playing.getSelfCardCount() >= 14) {
                holder.holder.playing.showView(holder.holder.playing.throwCardView);
            }

            if (holder.holder.playing.selectedCards.size() > 0) {
                if (holder.holder.playing.selectedCards.get(0).getAnimation() != null)
                    holder.holder.playing.selectedCards.get(0).clearAnimation();
            }
            // The list is cleared only after its first card's animation is stopped, since the list
            // is the way to reach that card.
            holder.holder.playing.selectedCards.clear();
            holder.holder.playing.lowerCards();
            holder.holder.playing.updateCardLayout(true);
        }


        holder.holder.playing.unhighlightArea(holder.holder.playing.finishView, holder.holder.playing.finishHighlight);
        holder.holder.playing.unhighlightArea(holder.holder.playing.throwCardView, holder.holder.playing.throwHighlight);
        holder.holder.playing.throwDialog.dismiss();
    }
}
