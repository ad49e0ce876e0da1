/*
 * Handles a tap during the tutorial table. It records the click time, plays the click sound and
 * closes the menu, then acts on the tutorial state. While a draw is allowed, a tap on the closed
 * or open deck moves a card and schedules an 800 ms follow-up task. During the player's discard
 * turn, a tap on the open deck with exactly one selected card discards that card.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.TimerTask;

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
            // lastClickTime and the click sound happen for every tap, even ones that end up
            // doing nothing.
            TutorialPlaying.lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            owner.tutorial.showMenu(false);

            Logger.logError("TutorialPlaying", "canTakeCard = " + owner.tutorial.canTakeCard + "   isMyTurn = " + owner.tutorial.isMyTurn + "   canThrowCard = " + owner.tutorial.canThrowCard + "    selectedCard Size = " + owner.tutorial.selectedCards.size());
            if (owner.tutorial.canTakeCard) {//YOU CAN TAKE A CARD
                // canTakeCard is cleared before the view is checked, so a tap on any other view
                // while a draw is allowed still uses up the draw.
                owner.tutorial.canTakeCard = false;//NOW PLAYER CAN NOT TAKE CARD
                if (view == owner.tutorial.closedDeck) {
                    if (owner.tutorial.glowView.getAnimation() != null) {
                        owner.tutorial.glowView.clearAnimation();
                    }
                    owner.tutorial.glowView.setVisibility(View.GONE);

                    // The closed-deck path only hides the glow; it leaves the hand pointer and
                    // tutorialTimer as they are, unlike the open-deck path.
                    owner.tutorial.moveCard(owner.tutorial.cardLayout, owner.tutorial.closedDeck, "k-5-1");
                    owner.tutorial.trackStep("5_select");
                    try {
                        // A scheduling failure is caught here, so the card move and step tracking
                        // above still stand and the outer catch is not reached.
                        TimerTask task = new UiPostTimerTask(this);
                        CommonData.scheduleOnce(task, 800);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (view == owner.tutorial.openDeck) {
                    owner.tutorial.moveCard(owner.tutorial.cardLayout, owner.tutorial.openDeck, "l-7-0");
                    //START OPEN CARD ANIM
                    if (owner.tutorial.tutorialTimer != null) {
                        owner.tutorial.tutorialTimer.cancel();
                        owner.tutorial.tutorialTimer = null;
                    }
                    if (owner.tutorial.glowView.getAnimation() != null) {
                        owner.tutorial.glowView.clearAnimation();
                    }
                    if (owner.tutorial.handView.getAnimation() != null) {
                        owner.tutorial.handView.clearAnimation();
                    }
                    // INVISIBLE rather than GONE keeps the layout space of both views.
                    owner.tutorial.glowView.setVisibility(View.INVISIBLE);
                    owner.tutorial.handView.setVisibility(View.INVISIBLE);

                    TimerTask task = new UiTaskRunnableHolderTask(this);
                    CommonData.scheduleOnce(task, 800);

                    //END ANIM
                }
            } else if (owner.tutorial.isMyTurn && owner.tutorial.canThrowCard) {//YOU HAVE A CHANCE TO THROW A CARD
                // With zero or several selected cards, or a tap on anything but the open deck, the
                // tap does nothing beyond the sound and the menu close.
                if (owner.tutorial.selectedCards.size() == 1) {
                    if (view == owner.tutorial.openDeck) {
                        //ONLY ONE CARD IS SELECTED HERE WITH ID = cardname and group
                        CardInfo cardInfo = owner.tutorial.selectedCards.get(0);
                        // lastThrownCard is set before discardCard. The turn flags clear only if
                        // that call returns normally.
                        owner.tutorial.lastThrownCard = cardInfo;
                        owner.tutorial.discardCard(false, cardInfo.cardName, owner.tutorial.lastThrownCard);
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
