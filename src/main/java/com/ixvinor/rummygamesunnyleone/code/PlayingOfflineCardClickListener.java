package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Click handler for the offline confirm dialog. Yes discards the single selected card, and any
 * other button cancels the discard.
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

            CommonData.managerHelper.playClickSound();

            // resetSelection runs first on every click, before selectedCards is read.
            owner.owner.offline.resetSelection();

            if(v == owner.owner.offline.confirmDialog.getYesButton())
            {
                if(owner.owner.offline.isMyTurn && owner.owner.offline.canDiscard) {
                    // A discard needs exactly one selected card. With zero or several, Yes only
                    // closes the dialog.
                    if(owner.owner.offline.selectedCards.size() == 1) {
                        owner.owner.offline.prepareDiscard();
                        CardInfo castClickedCard = owner.owner.offline.selectedCards.get(0);
                        if(owner.owner.offline.selectedCards.get(0).getAnimation() != null)
                            owner.owner.offline.selectedCards.get(0).clearAnimation();

                        owner.owner.offline.discardedCard = castClickedCard;

                        PlayingOffline.access$39400(owner.owner.offline,castClickedCard.cardName,owner.owner.offline.discardedCard);

                        // The turn and discard flags are cleared after the discard call, so
                        // updateButtons sees the finished turn.
                        owner.owner.offline.isMyTurn = false;
                        owner.owner.offline.canDiscard = false;
                        owner.owner.offline.updateButtons();
                        owner.owner.offline.resetSelection();
                    }
                }
            }
            else
            {
                PlayingOffline.access$36000(owner.owner.offline,owner.owner.offline.finishButton);

                if(owner.owner.offline.isMyTurn && owner.owner.offline.getHandCardCount() >= 14) {
                    PlayingOffline.access$36100(owner.owner.offline,owner.owner.offline.openCardView);
                }

                // The size check prevents get(0) on an empty list.
                if(owner.owner.offline.selectedCards.size() > 0 && owner.owner.offline.selectedCards.get(0).getAnimation() != null)
                    owner.owner.offline.selectedCards.get(0).clearAnimation();

                owner.owner.offline.selectedCards.clear();
                owner.owner.offline.refreshHand();
                PlayingOffline.access$32000(owner.owner.offline,true);
            }

            // Both deck and open-card highlights are updated on every path, before the dialog
            // closes.
            PlayingOffline.access$39700(owner.owner.offline,owner.owner.offline.deckView, owner.owner.offline.deckHighlight);
            PlayingOffline.access$39700(owner.owner.offline,owner.owner.offline.openCardView, owner.owner.offline.openCardHighlight);

            owner.owner.offline.confirmDialog.dismiss();
        }
        catch (Exception e) { e.printStackTrace(); }
    }
}
