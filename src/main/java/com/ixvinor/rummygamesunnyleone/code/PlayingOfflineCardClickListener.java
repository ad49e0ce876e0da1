package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Click handler for the offline confirm dialog. Yes discards the single selected card, and any
 * other button cancels the discard.
 */
class PlayingOfflineCardClickListener implements View.OnClickListener {

    final HelpDialogHost owner;

    PlayingOfflineCardClickListener(HelpDialogHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        try {

            CommonData.managerHelper.playClickSound();

            // resetSelection runs first on every click, before selectedCards is read.
            owner.parent.offline.resetSelection();

            if(v == owner.parent.offline.confirmDialog.getYesButton())
            {
                if(owner.parent.offline.isMyTurn && owner.parent.offline.canDiscard) {
                    // A discard needs exactly one selected card. With zero or several, Yes only
                    // closes the dialog.
                    if(owner.parent.offline.selectedCards.size() == 1) {
                        owner.parent.offline.prepareDiscard();
                        CardInfo castClickedCard = owner.parent.offline.selectedCards.get(0);
                        if(owner.parent.offline.selectedCards.get(0).getAnimation() != null)
                            owner.parent.offline.selectedCards.get(0).clearAnimation();

                        owner.parent.offline.discardedCard = castClickedCard;

                        PlayingOffline.access$39400(owner.parent.offline,castClickedCard.cardName,owner.parent.offline.discardedCard);

                        // The turn and discard flags are cleared after the discard call, so
                        // updateButtons sees the finished turn.
                        owner.parent.offline.isMyTurn = false;
                        owner.parent.offline.canDiscard = false;
                        owner.parent.offline.updateButtons();
                        owner.parent.offline.resetSelection();
                    }
                }
            }
            else
            {
                PlayingOffline.access$36000(owner.parent.offline,owner.parent.offline.finishButton);

                if(owner.parent.offline.isMyTurn && owner.parent.offline.getHandCardCount() >= 14) {
                    PlayingOffline.access$36100(owner.parent.offline,owner.parent.offline.openCardView);
                }

                // The size check prevents get(0) on an empty list.
                if(owner.parent.offline.selectedCards.size() > 0 && owner.parent.offline.selectedCards.get(0).getAnimation() != null)
                    owner.parent.offline.selectedCards.get(0).clearAnimation();

                owner.parent.offline.selectedCards.clear();
                owner.parent.offline.refreshHand();
                PlayingOffline.access$32000(owner.parent.offline,true);
            }

            // Both deck and open-card highlights are updated on every path, before the dialog
            // closes.
            PlayingOffline.access$39700(owner.parent.offline,owner.parent.offline.deckView, owner.parent.offline.deckHighlight);
            PlayingOffline.access$39700(owner.parent.offline,owner.parent.offline.openCardView, owner.parent.offline.openCardHighlight);

            owner.parent.offline.confirmDialog.dismiss();
        }
        catch (Exception e) { e.printStackTrace(); }
    }
}
