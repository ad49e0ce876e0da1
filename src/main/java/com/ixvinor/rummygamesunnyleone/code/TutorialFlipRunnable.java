/*
 * Reveals a drawn card in the tutorial. If the view is not the closed deck, or there are no card
 * groups, it only refreshes the cards and re-enables touch and taking. Otherwise it blocks taking
 * and flips the last card of the last group with a 500 ms animator. It also schedules
 * TutorialFlipTimerTask to run 250 ms later with that card.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.ArrayList;

class TutorialFlipRunnable implements Runnable {
    final TutorialViewTimerTask owner;

    TutorialFlipRunnable(TutorialViewTimerTask tutorialViewTimerTask) {
        this.owner = tutorialViewTimerTask;
    }

    @Override
    public void run() {
        try {
            if (this.owner.view != this.owner.tutorial.closedDeck || this.owner.tutorial.cardGroups.size() <= 0) {
                this.owner.tutorial.refreshCards();
                this.owner.tutorial.enableCardTouch(true);
                this.owner.tutorial.canTakeCard = true;
                return;
            }
            this.owner.tutorial.clearHighlights();
            this.owner.tutorial.canTakeCard = false;
            // If the last group is empty, the flip is skipped and canTakeCard stays false.
            ArrayList<CardInfo> group = this.owner.tutorial.cardGroups.get(this.owner.tutorial.cardGroups.size() - 1);
            if (group.size() > 0) {
                CardInfo card = group.get(group.size() - 1);
                // The back face is set before the flip, so the card starts face down. The timer
                // task fires at 250 ms, halfway through the 500 ms flip.
                card.setBackgroundResource(R.drawable.back_card);
                card.setVisibility(View.VISIBLE);
                ObjectAnimator flip = (ObjectAnimator) AnimatorInflater.loadAnimator(this.owner.tutorial.context, R.animator.flip);
                flip.setTarget(card);
                flip.setDuration(500);
                flip.start();
                flip.addListener(new FlipAnimatorListener2(this));
                CommonData.scheduleOnce(new TutorialFlipTimerTask(this, card), 250);
            }
        } catch (Exception e) {
            Logger.logException("TutorialPlaying", "Error ", e);
        }
    }
}
