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
            // Fixed tutorial step: takes cards 1, 2 and 13 via access$23700, selects all three,
            // refreshes the hand, then passes the selection to access$27000.
            TutorialPlaying.access$26100(this.tutorial, "group");
            this.tutorial.selectedCards.clear();
            CardInfo firstCard = TutorialPlaying.access$23700(this.tutorial, 1);
            CardInfo secondCard = TutorialPlaying.access$23700(this.tutorial, 2);
            CardInfo thirdCard = TutorialPlaying.access$23700(this.tutorial, 13);
            TutorialPlaying.access$30100(this.tutorial, firstCard);
            TutorialPlaying.access$30100(this.tutorial, secondCard);
            TutorialPlaying.access$30100(this.tutorial, thirdCard);
            this.tutorial.selectedCards.add(firstCard);
            this.tutorial.selectedCards.add(secondCard);
            this.tutorial.selectedCards.add(thirdCard);
            this.tutorial.refreshHand();
            TutorialPlaying.access$27000(this.tutorial, this.tutorial.selectedCards);
            // The selection is emptied right after use, so the next step starts with no cards
            // selected.
            this.tutorial.selectedCards.clear();
            TutorialPlaying.access$27100(this.tutorial, this.tutorial.cardGroup);
            TutorialPlaying.access$24700(this.tutorial, true);
            TutorialPlaying.access$24600(this.tutorial, true);
            this.tutorial.updateTutorialStep();
            // A fresh Timer replaces tutorialTimer, and the next step runs 500 ms later.
            this.tutorial.tutorialTimer = new Timer();
            this.tutorial.tutorialTimer.schedule(new TutorialDelayTimerTask2(this), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
