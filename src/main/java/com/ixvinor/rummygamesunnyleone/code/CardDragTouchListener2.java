/*
 * Drives touch handling for hand cards in the tutorial, keeping all drag state on the shared
 * TutorialPlaying instance. ACTION_DOWN records the touch point and finger-to-card offsets, shows
 * the touched card's face on movingCard, and marks a drag in progress. ACTION_MOVE becomes a real
 * drag only after 80 raw pixels of travel; the card then becomes the only selected card and
 * follows the finger through its layout margins. While dragging, the discard pile is highlighted
 * at turnStep 7 and the declare zone at turnStep 15. ACTION_UP either completes the discard or
 * declare, sends the card back, or, if the finger never moved far enough, treats the gesture as a
 * tap that toggles selection.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.Timer;

class CardDragTouchListener2 implements View.OnTouchListener {

    final TutorialPlaying tutorial;

    CardDragTouchListener2(TutorialPlaying tutorialPlaying) {
        this.tutorial = tutorialPlaying;
    }

    @Override
    public boolean onTouch(View draggedView, MotionEvent event) {
        // Raw screen coordinates stay fixed while the card's own margins change under the finger,
        // and every position below is measured against the screen height.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        if (this.tutorial.touchEnabled) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // ACTION_UP stores a pending timer in actionTimer; cancelling it here stops
                    // that task from firing in the middle of the new gesture.
                    if (tutorial.actionTimer != null) {
                        tutorial.actionTimer.cancel();
                        tutorial.actionTimer = null;
                    }

                    tutorial.resetDragState();
                    if (draggedView.getAnimation() != null) {
                        draggedView.clearAnimation();
                    }

                    tutorial.downX = x;
                    tutorial.downY = y;
                    tutorial.fadeViews(110, 150);
                    tutorial.hasMoved = false;
                    // Both margins come from the same scaled 30. raisedMargin is what a tap later
                    // adds to the resting scaleByWidth(40) to lift a selected card.
                    tutorial.pickMargin = tutorial.commonData.scaleByWidth(30);
                    tutorial.raisedMargin = tutorial.commonData.scaleByWidth(30);

                    if (tutorial.hintTimer != null) {
                        tutorial.hintTimer.cancel();
                        tutorial.hintTimer = null;
                    }

                    FrameLayout.LayoutParams startParams =
                            (FrameLayout.LayoutParams) draggedView.getLayoutParams();

                    // These offsets keep the finger on the same spot of the card. With leftMargin
                    // 300 and x 340, touchOffsetX is 40. With screenHeight 1080, bottomMargin 40
                    // and height 200, the card's top is 840, so a touch at y 900 gives
                    // touchOffsetY 60.
                    tutorial.touchOffsetX = x - startParams.leftMargin;
                    tutorial.touchOffsetY = y - (tutorial.commonData.screenHeight -
                            (startParams.bottomMargin + startParams.height));

                    tutorial.originalLeft = startParams.leftMargin;
                    tutorial.dragLimit = tutorial.commonData.screenHeight
                            - tutorial.commonData.scaleByWidth(40)
                            + tutorial.dragOffset;

                    if (tutorial.hintTimer != null) {
                        tutorial.hintTimer.cancel();
                        tutorial.hintTimer = null;
                    }

                    tutorial.clearHighlights();

                    // Views are matched by identity. The break leaves only the inner loop, so the
                    // remaining groups are still scanned.
                    for (int r = 0; r < tutorial.cardGroups.size(); r++) {
                        for (int c = 0; c < tutorial.cardGroups.get(r).size(); c++) {
                            if (draggedView == tutorial.cardGroups.get(r).get(c)) {
                                String CardName = tutorial.cardGroups.get(r).get(c).cardName;
                                tutorial.showCardFace(tutorial.movingCard, CardName);
                                tutorial.cardLayout.bringToFront();
                                Logger.logError("TutorialPlaying", "SSSSSSS = " + CardName);
                                break;
                            }
                        }
                    }

                    tutorial.isDragging = true;
                    break;

                case MotionEvent.ACTION_MOVE: {

                    // The threshold is per axis and uses raw pixels. Moving 50 right and 90 down
                    // sets hasMoved, because deltaY reaches 80. Once set, hasMoved stays true
                    // until the next ACTION_DOWN.
                    int deltaX = Math.abs(tutorial.downX - x);
                    int deltaY = Math.abs(tutorial.downY - y);

                    if (!tutorial.hasMoved && (deltaX >= 80 || deltaY >= 80)) {
                        tutorial.hasMoved = true;

                        if (tutorial.hintTimer != null) {
                            tutorial.hintTimer.cancel();
                            tutorial.hintTimer = null;
                        }
                    }

                    if (tutorial.hasMoved) {

                        // cancelTimers runs on every move event after the threshold, not only
                        // once.
                        tutorial.cancelTimers();

                        if (tutorial.glowView.getVisibility() == View.VISIBLE) {
                            TutorialPlaying.hideView(tutorial, tutorial.glowView);
                        }

                        // Dragging while another card is selected drops that selection, so only
                        // this card travels.
                        if (tutorial.selectedCards.size() > 1 || (tutorial.selectedCards.size() == 1 && !tutorial.selectedCards.contains(tutorial.findCard(draggedView)))) {
                            tutorial.selectedCards.clear();
                            tutorial.refreshSelection(true);
                        }

                        // findCard can return null for a view it does not know; the null check
                        // keeps null out of selectedCards.
                        CardInfo movingCard = tutorial.findCard(draggedView);

                        if (movingCard != null && !tutorial.selectedCards.contains(movingCard)) {
                            movingCard.hideOverlays();
                            tutorial.selectedCards.add(movingCard);
                        }

                        FrameLayout.LayoutParams params =
                                (FrameLayout.LayoutParams) draggedView.getLayoutParams();

                        // Continuing the DOWN example, with touchOffsetX 40 a finger at x 500 puts
                        // leftMargin at 460, so the card moves one-to-one with the finger.
                        params.leftMargin = x - tutorial.touchOffsetX;
                        tutorial.dragLeft = x - tutorial.touchOffsetX;
                        // This inverts the DOWN offset. With screenHeight 1080, height 200 and
                        // touchOffsetY 60, y 900 gives 40, the same bottom margin as before. y
                        // 1000 gives -60, which is clamped up to scaleByWidth(40), so the card
                        // never drops below its resting line.
                        int deltaY2 = tutorial.commonData.screenHeight - y - (params.height - tutorial.touchOffsetY);
                        if (deltaY2 < tutorial.commonData.scaleByWidth(40)) {
                            deltaY2 = tutorial.commonData.scaleByWidth(40);
                        }

                        params.bottomMargin = deltaY2;
                        tutorial.dragBottom = deltaY2;

                        draggedView.setLayoutParams(params);

                        tutorial.prevLeft = tutorial.dragLeft;
                        // dragTop and dragRight are recomputed on every move. dragLeft and
                        // dragRight form the pair that is passed to isOverTarget.
                        tutorial.dragTop = tutorial.commonData.screenHeight - tutorial.dragBottom + tutorial.dragOffset;
                        tutorial.dragRight = tutorial.commonData.rawHeight - deltaY2 - tutorial.dragOffset;

                        // The target is probed twice, once at the card's position and once shifted
                        // right by scaleByWidth(20). A hit on either probe switches the pile to
                        // its glow drawable, and a miss restores the normal drawable on every
                        // move.
                        if (tutorial.turnStep == 7) {

                            int shiftX = tutorial.commonData.scaleByWidth(20);
                            boolean inZone = tutorial.isOverTarget(tutorial.discardPile, tutorial.dragLeft, tutorial.dragRight);

                            if (inZone || tutorial.isOverTarget(tutorial.discardPile, tutorial.dragLeft + shiftX, tutorial.dragRight + shiftX)) {
                                tutorial.discardPile.setBackgroundResource(R.drawable.dis_dec_glow);
                            } else {
                                tutorial.discardPile.setBackgroundResource(R.drawable.dis_dec_normal);
                            }

                        } else if (tutorial.turnStep == 15) {
                            // Same two-probe test as step 7, but against the declare zone, which
                            // toggles between the pink-selected and dotted backgrounds.
                            int shiftX = tutorial.commonData.scaleByWidth(20);
                            boolean inZone = tutorial.isOverTarget(tutorial.declareZone, tutorial.dragLeft, tutorial.dragRight);
                            if (inZone || tutorial.isOverTarget(tutorial.declareZone, tutorial.dragLeft + shiftX, tutorial.dragRight + shiftX)) {
                                tutorial.declareZone.setBackgroundResource(R.drawable.bg_pink_selected);
                            } else {
                                tutorial.declareZone.setBackgroundResource(R.drawable.bg_dotted);
                            }
                        }
                    }

                }
                break;

                case MotionEvent.ACTION_UP: {

                    // Touch stays locked until TableTimerUiTask runs 2000 ms later. The timer is
                    // kept in actionTimer so that the next ACTION_DOWN or a successful declare can
                    // cancel it.
                    tutorial.setTouchLocked(true);
                    tutorial.actionTimer = new Timer();
                    tutorial.actionTimer.schedule(new TableTimerUiTask(this), 2000);
                    tutorial.isDragging = false;

                    if (tutorial.hintTimer != null) {
                        tutorial.hintTimer.cancel();
                        tutorial.hintTimer = null;
                    }

                    // hasMoved separates a drop from a tap. Any movement under 80 pixels in both
                    // axes falls through to the tap handling below.
                    if (tutorial.hasMoved) {

                        if (tutorial.turnStep == 7) {
                            try {
                                boolean inZone = false;
                                int shiftX = tutorial.commonData.scaleByWidth(20);

                                // The drop test repeats the two probes used during ACTION_MOVE, so
                                // a pile that glowed on the last move counts as a hit.
                                if (tutorial.isOverTarget(tutorial.discardPile, tutorial.dragLeft, tutorial.dragRight)
                                        || tutorial.isOverTarget(tutorial.discardPile, tutorial.dragLeft + shiftX, tutorial.dragRight + shiftX)) {
                                    inZone = true;
                                }

                                if (inZone) {
                                    tutorial.trackStep("discard");
                                    CardInfo card = tutorial.findCard(draggedView);
                                    tutorial.draggedCard = card;
                                    tutorial.selectedCards.clear();
                                    tutorial.selectedCards.add(card);
                                    // turnStep becomes 8 before discardCard runs, so code reached
                                    // from that call already sees the next step.
                                    tutorial.turnStep = 8;
                                    tutorial.discardCard(true, tutorial.selectedCards.get(0).cardName, tutorial.selectedCards.get(0));
                                    tutorial.isMyTurn = false;
                                    tutorial.canThrowCard = false;
                                    tutorial.discardPile.setBackgroundResource(R.drawable.dis_dec_normal);
                                    tutorial.resetDragState();
                                    tutorial.setTouchLocked(true);
                                    tutorial.actionTimer = new Timer();
                                    // actionTimer is reassigned to a fresh Timer, and ShowWaitTask
                                    // runs on it 600 ms later.
                                    tutorial.actionTimer.schedule(new ShowWaitTask(this), 600);

                                } else {
                                    // On a miss the card is deselected, taken out of
                                    // selectedCards, stripped of any running animation and handed
                                    // to returnCard.
                                    CardInfo dropCard = tutorial.findCard(draggedView);
                                    tutorial.deselectCard(dropCard);
                                    dropCard.hideOverlays();
                                    tutorial.selectedCards.remove(dropCard);
                                    if (dropCard.getAnimation() != null) {
                                        dropCard.clearAnimation();
                                    }
                                    tutorial.returnCard(dropCard);
                                }
                            } catch (Exception e) {
                                // Any exception in the step-7 drop, such as a null card from
                                // findCard, is printed and swallowed.
                                e.printStackTrace();
                            }

                        } else if (tutorial.turnStep == 15) {

                            int shiftX = tutorial.commonData.scaleByWidth(20);
                            boolean inZone = tutorial.isOverTarget(tutorial.declareZone, tutorial.dragLeft, tutorial.dragRight)
                                    || tutorial.isOverTarget(tutorial.declareZone, tutorial.dragLeft + shiftX, tutorial.dragRight + shiftX);

                            // The zone goes back to dotted whether or not the drop hit, because
                            // ACTION_MOVE may have left it pink.
                            tutorial.declareZone.setBackgroundResource(R.drawable.bg_dotted);

                            if (inZone) {

                                tutorial.trackStep("declare_card_drag");
                                CardInfo dropCard = tutorial.findCard(draggedView);
                                tutorial.draggedCard = dropCard;
                                tutorial.selectedCards.clear();
                                tutorial.selectedCards.add(dropCard);

                                tutorial.isMyTurn = false;
                                tutorial.canThrowCard = false;
                                AnimationSet flyAnim = new AnimationSet(false);
                                flyAnim.setInterpolator(new LinearInterpolator());

                                tutorial.fadeViews(110, 150);
                                int offsetX;
                                int offsetY;
                                // The fly distance is measured from where the drag left the card
                                // (prevLeft, dragTop) to the declare zone's absolute position.
                                // Scaled 70 and 300 are added to that distance.
                                offsetX = tutorial.commonData.getAbsoluteLeft(tutorial.declareZone) - tutorial.prevLeft + tutorial.commonData.scaleByWidth(70);
                                offsetY = tutorial.commonData.getAbsoluteTop(tutorial.declareZone) - tutorial.dragTop + tutorial.commonData.scaleByWidth(300);

                                TranslateAnimation translate = new TranslateAnimation(0, offsetX, 0, offsetY);
                                translate.setFillAfter(true);
                                translate.setDuration(400);

                                // Shrinking around the card's centre, together with fillAfter on
                                // both parts and the set, leaves the card at zero size once the
                                // 400 ms run ends.
                                ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                scale.setDuration(400);
                                scale.setFillAfter(true);
                                flyAnim.setFillAfter(true);
                                flyAnim.addAnimation(scale);
                                flyAnim.addAnimation(translate);
                                tutorial.draggedCard.setBackgroundResource(tutorial.getCard(tutorial.selectedCards.get(0).cardName));
                                tutorial.draggedCard.bringToFront();
                                tutorial.draggedCard.setVisibility(View.VISIBLE);
                                tutorial.draggedCard.startAnimation(flyAnim);
                                // UiPostTask2 is scheduled for 420 ms, just after the 400 ms fly
                                // animation has finished.
                                CommonData.scheduleOnce(new UiPostTask2(this), 420);

                                // This cancels the 2000 ms timer set at the start of ACTION_UP, so
                                // that task does not run after a declare.
                                if (tutorial.actionTimer != null) {
                                    tutorial.actionTimer.cancel();
                                    tutorial.actionTimer = null;
                                }

                                if (tutorial.glowView.getAnimation() != null) {
                                    tutorial.glowView.clearAnimation();
                                }
                                tutorial.glowView.setVisibility(View.INVISIBLE);
                                if (tutorial.movingCard.getAnimation() != null) {
                                    tutorial.movingCard.clearAnimation();
                                }
                                tutorial.movingCard.setVisibility(View.INVISIBLE);
                                // TimerUiTask follows at 800 ms, after glowView and movingCard
                                // have been hidden.
                                CommonData.scheduleOnce(new TimerUiTask(this), 800);

                            } else {
                                CardInfo dropCard = tutorial.findCard(draggedView);
                                tutorial.deselectCard(dropCard);
                                dropCard.hideOverlays();
                                tutorial.selectedCards.remove(dropCard);
                                if (dropCard.getAnimation() != null) {
                                    dropCard.clearAnimation();
                                }
                                tutorial.returnCard(dropCard);
                            }
                        }

                    } else {

                        // Tap path. A null card skips everything below, but touch is still locked
                        // by the 2000 ms timer set above.
                        CardInfo card = tutorial.findCard(draggedView);
                        boolean contain = tutorial.selectedCards.contains(card);

                        if (card != null) {

                            Logger.logError("TutorialPlaying", "Handling Click............! isMyTurn = " + tutorial.isMyTurn
                                    + "  canThrowCard = " + tutorial.canThrowCard
                                    + "  selectedCardList = " + tutorial.selectedCards.size()
                                    + "  contain = " + contain);

                            // Selecting adds the card and then re-lifts every selected card.
                            // updateSelectedLayout is called once per card in the loop.
                            if (!tutorial.selectedCards.contains(card)) {

                                tutorial.selectedCards.add(card);

                                for (int i = 0; i < tutorial.selectedCards.size(); i++) {

                                    CardInfo newCard = tutorial.selectedCards.get(i);

                                    if (newCard != null) {

                                        if (newCard.getAnimation() != null) {
                                            newCard.clearAnimation();
                                        }
                                        tutorial.deselectCard(card);

                                        FrameLayout.LayoutParams params =
                                                (FrameLayout.LayoutParams) newCard.getLayoutParams();
                                        // A selected card rests at raisedMargin plus
                                        // scaleByWidth(40), which is scaled 30 higher than the
                                        // resting margin.
                                        params.bottomMargin = tutorial.raisedMargin
                                                + tutorial.commonData.scaleByWidth(40);

                                        newCard.setLayoutParams(params);

                                        Logger.logError("TutorialPlaying",
                                                "UP done....!");
                                        tutorial.updateSelectedLayout(tutorial.selectedCards);
                                    }
                                }

                            } else {
                                // Unselecting drops the card back to scaleByWidth(40), the same
                                // floor that ACTION_MOVE clamps to.
                                card.hideOverlays();
                                tutorial.selectedCards.remove(card);
                                if (card.getAnimation() != null) {
                                    card.clearAnimation();
                                }
                                tutorial.deselectCard(card);

                                FrameLayout.LayoutParams params =
                                        (FrameLayout.LayoutParams) card.getLayoutParams();
                                params.bottomMargin = tutorial.commonData.scaleByWidth(40);

                                card.setLayoutParams(params);
                                Logger.logError("TutorialPlaying",
                                        "Down done....!");
                                tutorial.updateSelectedLayout(tutorial.selectedCards);
                            }
                        }
                    }
                }
                break;
            }
        } else {
            Logger.logError("TutorialPlaying", "TOUCH FALSE");
        }
        // Returning true even when touch is disabled consumes the whole gesture, so this view
        // keeps receiving MOVE and UP for it.
        return true;
    }
}
