package com.ixvinor.rummygamesunnyleone.code;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.ArrayList;

/**
 * Tutorial step on the UI thread: sizes the cards, shows the last three cards of the last group
 * and points the hand at them.
 */
class CardLayoutTask implements Runnable {

    final TutorialLayoutTask owner;

    CardLayoutTask(TutorialLayoutTask owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            // Set before any layout work, so it stays true even if a later step throws.
            owner.playing.cardsPlaced = true;

            TutorialPlaying.access$29500(owner.playing, owner.playing.openDeck);

            // Must run before the params below read cardWidth and cardHeight.
            owner.playing.calculateCardSize(110, 150);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) owner.playing.cardView1.getLayoutParams();
            params.width = owner.playing.cardWidth;
            params.height = owner.playing.cardHeight;
            owner.playing.cardView1.setLayoutParams(params);


            // The last group needs at least three cards. Otherwise get throws and the catch skips
            // the rest.
            ArrayList<CardInfo> cards = owner.playing.cardGroups.get(owner.playing.cardGroups.size() - 1);
            TutorialPlaying.access$28900(owner.playing, owner.playing.cardView1, cards.get(cards.size() - 3));
            TutorialPlaying.access$28900(owner.playing, owner.playing.cardView2, cards.get(cards.size() - 2));
            TutorialPlaying.access$28900(owner.playing, owner.playing.cardView3, cards.get(cards.size() - 1));

            // Each call puts its view on top, so cardView3 overlaps the others and the hand image
            // ends up topmost.
            owner.playing.cardView1.bringToFront();
            owner.playing.cardView2.bringToFront();
            owner.playing.cardView3.bringToFront();
            owner.playing.handImage.bringToFront();

            owner.playing.refreshCards();
            // place the hand next to the first of the last three cards
            params = (ConstraintLayout.LayoutParams) owner.playing.handImage.getLayoutParams();
            // The hand sits 20 scaled units right of and 50 below the card's position.
            params.leftMargin = owner.playing.utils.getViewX(cards.get(cards.size() - 3)) + owner.playing.utils.scale(20);
            params.topMargin = owner.playing.utils.getViewY(cards.get(cards.size() - 3)) + owner.playing.utils.scale(50);
            owner.playing.handImage.setLayoutParams(params);

            owner.playing.startHandAnimation();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
