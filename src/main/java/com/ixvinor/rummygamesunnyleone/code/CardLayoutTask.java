/*
 * Runs on the UI thread, posted by TutorialLayoutTask, to lay out the tutorial's three demo cards
 * and the pointing hand. It marks the cards as placed, shows the open deck, sizes tutorialCard1
 * and gives the three card views the faces of the last three cards in the last group. It then
 * stacks the views, refreshes the cards, places the hand by the third-from-last card and starts
 * the hand animation. Any exception is printed, and the layout stays only partly applied.
 */
package com.ixvinor.rummygamesunnyleone.code;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.ArrayList;

class CardLayoutTask implements Runnable {

    final TutorialLayoutTask owner;

    CardLayoutTask(TutorialLayoutTask owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            owner.playing.cardsPlaced = true;

            TutorialPlaying.showView(owner.playing, owner.playing.openDeck);

            // Fills cardWidth and cardHeight, which are read just below; only tutorialCard1 gets
            // this size.
            owner.playing.calculateCardSize(110, 150);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) owner.playing.tutorialCard1.getLayoutParams();
            params.width = owner.playing.cardWidth;
            params.height = owner.playing.cardHeight;
            owner.playing.tutorialCard1.setLayoutParams(params);


            // The last group needs at least three cards, or get throws and the catch ends the
            // task.
            ArrayList<CardInfo> cards = owner.playing.cardGroups.get(owner.playing.cardGroups.size() - 1);
            owner.playing.showCardFace(owner.playing.tutorialCard1, cards.get(cards.size() - 3).cardName);
            owner.playing.showCardFace(owner.playing.tutorialCard2, cards.get(cards.size() - 2).cardName);
            owner.playing.showCardFace(owner.playing.tutorialCard3, cards.get(cards.size() - 1).cardName);

            // Each call puts its view on top, so tutorialCard3 overlaps the others and the hand image
            // ends up topmost.
            owner.playing.tutorialCard1.bringToFront();
            owner.playing.tutorialCard2.bringToFront();
            owner.playing.tutorialCard3.bringToFront();
            owner.playing.handView.bringToFront();

            owner.playing.refreshCards();
            // place the hand next to the first of the last three cards
            params = (ConstraintLayout.LayoutParams) owner.playing.handView.getLayoutParams();
            params.leftMargin = owner.playing.commonData.getAbsoluteLeft(cards.get(cards.size() - 3)) + owner.playing.commonData.scaleByWidth(20);
            params.topMargin = owner.playing.commonData.getAbsoluteTop(cards.get(cards.size() - 3)) + owner.playing.commonData.scaleByWidth(50);
            owner.playing.handView.setLayoutParams(params);

            owner.playing.startHandAnimation();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
