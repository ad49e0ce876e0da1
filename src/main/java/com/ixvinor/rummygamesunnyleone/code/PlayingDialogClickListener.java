package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class PlayingDialogClickListener implements View.OnClickListener {
    final ClickActionRunnable holder;

    PlayingDialogClickListener(ClickActionRunnable holder){
        this.holder = holder;
    }

    /**
     * Confirm re-checks the turn, throw permission and single selection at click time before
     * sending. Any other button cancels by clearing the selection and relaying out the hand.
     */
    @Override
    public void onClick(View v) {
        CommonData.managerHelper.playClickSound();
        if (v == holder.holder.playing.throwDialog.getConfirmButton()) {
            if (holder.holder.playing.isMyTurn == true && holder.holder.playing.canThrowCard && holder.holder.playing.selectedCardList.size() == 1) {
                holder.holder.playing.stopTurnTimer();

                CardInfo tCardView = holder.holder.playing.selectedCardList.get(0);
                if (holder.holder.playing.selectedCardList.get(0).getAnimation() != null)
                    holder.holder.playing.selectedCardList.get(0).clearAnimation();

                holder.holder.playing.thrownCard = tCardView;
                holder.holder.playing.sendThrowCard(tCardView.cardName, holder.holder.playing.thrownCard);
                // Clearing both flags blocks the touch handler's throw paths, which require
                // isMyTurn or canThrowCard.
                holder.holder.playing.isMyTurn = false;
                holder.holder.playing.canThrowCard = false;

                holder.holder.playing.onTurnEnded();
                holder.holder.playing.hideCardOptions();
            }
        } else {
            holder.holder.playing.hideView(holder.holder.playing.groupButton);
            if (holder.holder.playing.isMyTurn == true && holder.holder.playing.getSelfCardCount() >= 14) {
                holder.holder.playing.showView(holder.holder.playing.throwCardView);
            }

            if (holder.holder.playing.selectedCardList.size() > 0) {
                if (holder.holder.playing.selectedCardList.get(0).getAnimation() != null)
                    holder.holder.playing.selectedCardList.get(0).clearAnimation();
            }
            holder.holder.playing.selectedCardList.clear();
            holder.holder.playing.lowerCards();
            holder.holder.playing.updateCardLayout(true);
        }


        // Both highlights are cleared and the dialog is dismissed whichever button was pressed.
        holder.holder.playing.unhighlightArea(holder.holder.playing.finishView, holder.holder.playing.finishHighlight);
        holder.holder.playing.unhighlightArea(holder.holder.playing.throwCardView, holder.holder.playing.throwHighlight);
        holder.holder.playing.throwDialog.dismiss();
    }
}
