package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Click handler for the offline finish confirmation. Yes finishes with the single selected card,
 * and any other button cancels the finish.
 */
class PlayingOfflineCardClickListener implements View.OnClickListener {

    final OfflineClickTask owner;

    PlayingOfflineCardClickListener(OfflineClickTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        try {

            CommonData.managerHelper.playBtnClick();

            // clearHighlights runs first on every click, before selectedCards is read.
            owner.owner.offline.clearHighlights();

            if(v == owner.owner.offline.alertDialog.getYesButton())
            {
                if(owner.owner.offline.isMyTurn && owner.owner.offline.canThrowCard) {
                    // A finish needs exactly one selected card. With zero or several, Yes only
                    // closes the dialog.
                    if(owner.owner.offline.selectedCards.size() == 1) {
                        owner.owner.offline.resetCardDrop();
                        CardInfo castClickedCard = owner.owner.offline.selectedCards.get(0);
                        if(owner.owner.offline.selectedCards.get(0).getAnimation() != null)
                            owner.owner.offline.selectedCards.get(0).clearAnimation();

                        owner.owner.offline.discardedCard = castClickedCard;

                        owner.owner.offline.finishCard(castClickedCard.cardName, owner.owner.offline.discardedCard);

                        // The turn and discard flags are cleared after the finish call, so
                        // updateButtons sees the finished turn.
                        owner.owner.offline.isMyTurn = false;
                        owner.owner.offline.canThrowCard = false;
                        owner.owner.offline.updateButtons();
                        owner.owner.offline.clearHighlights();
                    }
                }
            }
            else
            {
                owner.owner.offline.hideView(owner.owner.offline.finishButton);

                if(owner.owner.offline.isMyTurn && owner.owner.offline.getSelfCardCount() >= 14) {
                    owner.owner.offline.showView(owner.owner.offline.discardSlot);
                }

                // The size check prevents get(0) on an empty list.
                if(owner.owner.offline.selectedCards.size() > 0 && owner.owner.offline.selectedCards.get(0).getAnimation() != null)
                    owner.owner.offline.selectedCards.get(0).clearAnimation();

                owner.owner.offline.selectedCards.clear();
                owner.owner.offline.arrangeHand(true);
                owner.owner.offline.arrangeHand(true);
            }

            // Both deck and open-card highlights are updated on every path, before the dialog
            // closes.
            owner.owner.offline.clearSlotHighlight(owner.owner.offline.finishSlot, owner.owner.offline.finishSlotHighlight);
            owner.owner.offline.clearSlotHighlight(owner.owner.offline.discardSlot, owner.owner.offline.discardSlotHighlight);

            owner.owner.offline.alertDialog.dismiss();
        }
        catch (Exception e) { e.printStackTrace(); }
    }
}
