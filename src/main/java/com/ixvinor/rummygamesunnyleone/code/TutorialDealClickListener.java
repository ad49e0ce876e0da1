/*
 * Click handler for the grouping step of the tutorial. It selects three set cards, groups them,
 * highlights the new group, enables the buttons, locks touch and advances the step. After 500 ms
 * it runs TutorialDelayTimerTask2 on a new timer.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.Timer;

class TutorialDealClickListener implements View.OnClickListener {
    final TutorialPlaying tutorial;

    TutorialDealClickListener(TutorialPlaying tutorialPlaying) {
        this.tutorial = tutorialPlaying;
    }

    @Override
    public void onClick(View view) {
        try {
            // Fixed tutorial step: takes cards 1, 2 and 13 via cardAt, selects all three,
            // refreshes the hand, then passes the selection to groupCards.
            this.tutorial.trackStep("group");
            // Clearing first drops anything the user had selected, so groupCards receives exactly
            // these three cards.
            this.tutorial.selectedCards.clear();
            CardInfo firstCard = this.tutorial.cardAt(1);
            CardInfo secondCard = this.tutorial.cardAt(2);
            CardInfo thirdCard = this.tutorial.cardAt(13);
            this.tutorial.animateCard(firstCard, 200, 1);
            this.tutorial.animateCard(secondCard, 200, 1);
            this.tutorial.animateCard(thirdCard, 200, 1);
            this.tutorial.selectedCards.add(firstCard);
            this.tutorial.selectedCards.add(secondCard);
            this.tutorial.selectedCards.add(thirdCard);
            // The hand is refreshed after selection and before grouping, so the three animated
            // cards are redrawn as selected first.
            this.tutorial.refreshHand();
            this.tutorial.groupCards(this.tutorial.selectedCards);
            // The selection is cleared after grouping so that no card stays selected into the next
            // step.
            this.tutorial.selectedCards.clear();
            this.tutorial.highlightGroup(this.tutorial.cardGroup);
            this.tutorial.enableButtons(true);
            this.tutorial.setTouchLocked(true);
            this.tutorial.updateTutorialStep();
            // The new Timer is stored on the tutorial, where other tutorial code such as
            // PlayingSlideRunnable's check can see it; the next step fires 500 ms after this
            // click.
            this.tutorial.tutorialTimer = new Timer();
            this.tutorial.tutorialTimer.schedule(new TutorialDelayTimerTask2(this), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
