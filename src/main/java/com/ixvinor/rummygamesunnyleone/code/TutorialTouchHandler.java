package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tutorial tap handler for taking from the closed or open deck and for discarding onto the open
 * deck. Taps on other views change no game state.
 */
class TutorialTouchHandler implements Runnable {
    final DebouncedClickListener owner;
    final View view;

    TutorialTouchHandler(DebouncedClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // lastClickTime and the manager reset happen for every tap, even ones that end up
            // doing nothing.
            TutorialPlaying.lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.reset();
            TutorialPlaying.access$20400(owner.tutorial, false);

            Logger.logError("TutorialPlaying", "canTakeCard = " + owner.tutorial.canTakeCard + "   isMyTurn = " + owner.tutorial.isMyTurn + "   canThrowCard = " + owner.tutorial.canThrowCard + "    selectedCard Size = " + owner.tutorial.selectedCards.size());
            // Taking wins over throwing: while canTakeCard is true, an open-deck tap takes a card
            // and never discards.
            if (owner.tutorial.canTakeCard) {//YOU CAN TAKE A CARD
                // Cleared before checking the view, so a tap on any other view also uses up the
                // take.
                owner.tutorial.canTakeCard = false;//NOW PLAYER CAN NOT TAKE CARD
                if (view == owner.tutorial.closedDeckView) {
                    if (owner.tutorial.closedDeckHint.getAnimation() != null) {
                        owner.tutorial.closedDeckHint.clearAnimation();
                    }
                    owner.tutorial.closedDeckHint.setVisibility(View.GONE);

                    TutorialPlaying.access$28800(owner.tutorial, owner.tutorial.cardsLayout, owner.tutorial.closedDeckView, "k-5-1");
                    TutorialPlaying.access$26000(owner.tutorial, "5_select");
                    // A scheduling failure is only printed. The card move and step update above
                    // still stand.
                    try {
                        TimerTask task = new UiPostTimerTask(this);
                        new Timer().schedule(task, 800);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (view == owner.tutorial.openDeckView) {
                    TutorialPlaying.access$28800(owner.tutorial, owner.tutorial.cardsLayout, owner.tutorial.openDeckView, "l-7-0");
                    //START OPEN CARD ANIM
                    if (owner.tutorial.tutorialTimer != null) {
                        owner.tutorial.tutorialTimer.cancel();
                        owner.tutorial.tutorialTimer = null;
                    }
                    if (owner.tutorial.hintGlow.getAnimation() != null) {
                        owner.tutorial.hintGlow.clearAnimation();
                    }
                    if (owner.tutorial.hintPointer.getAnimation() != null) {
                        owner.tutorial.hintPointer.clearAnimation();
                    }
                    owner.tutorial.hintGlow.setVisibility(View.INVISIBLE);
                    owner.tutorial.hintPointer.setVisibility(View.INVISIBLE);

                    // Unlike the closed-deck branch, a scheduling failure here goes to the outer
                    // catch.
                    TimerTask task = new UiTaskRunnableHolderTask(this);
                    new Timer().schedule(task, 800);

                    //END ANIM
                }
            } else if (owner.tutorial.isMyTurn && owner.tutorial.canThrowCard) {//YOU HAVE A CHANCE TO THROW A CARD
                // Discarding needs exactly one selected card and an open-deck tap. Otherwise both
                // turn flags stay set.
                if (owner.tutorial.selectedCards.size() == 1) {
                    if (view == owner.tutorial.openDeckView) {
                        //ONLY ONE CARD IS SELECTED HERE WITH ID = cardname and group
                        CardInfo cardInfo = owner.tutorial.selectedCards.get(0);
                        // lastThrownCard is set before access$30000. The turn flags clear only if
                        // that call returns normally.
                        owner.tutorial.lastThrownCard = cardInfo;
                        TutorialPlaying.access$30000(owner.tutorial, false, cardInfo.cardName, owner.tutorial.lastThrownCard);
                        owner.tutorial.isMyTurn = false;
                        owner.tutorial.canThrowCard = false;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
