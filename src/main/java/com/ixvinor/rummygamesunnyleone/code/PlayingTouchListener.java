/*
 * Drives a hand card through a touch gesture. Touch-down records where the finger landed and stops
 * any running hint. Moves past a small distance turn the gesture into a drag that repositions the
 * card through its layout margins, marks the drop target under it and reorders the hand near the
 * card row. Release either finishes the drag (declare, throw or snap back) or, for a tap, toggles
 * the card's selection, then picks which action views to show. All gesture state lives in fields
 * on Playing, so touch-down must come first: move and up read the origin, grab offset and flags it
 * sets.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.ArrayList;
import java.util.Timer;

/*Card touch listener*/
class PlayingTouchListener implements View.OnTouchListener {
    /**
     * The game screen whose selection, drag fields, timers and views every branch reads and
     * writes.
     */
    final Playing playing;

    PlayingTouchListener(Playing playing){
        this.playing = playing;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        try {
            // Raw screen coordinates are used because the card itself moves during a drag;
            // view-relative coordinates would shift along with it.
            final int x = (int) event.getRawX();
            final int y = (int) event.getRawY();

            // When touch is disabled the event is left unconsumed, unlike every other path, which
            // returns true.
            if (playing.isTouchEnabled == false) {
                Logger.logError("Playing", "TOUCH FALSE");
                return false;
            }

            // Down, up, cancel and move are handled; any other action code falls through and
            // still returns true.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                    // A touch stops the discard hint; the hint tasks check hintTimer for null, so
                    // nulling it also makes a CardMoveTask that still runs return early.
                    if (playing.gameData.isShowHints) {
                        if(playing.hintTimer != null){
                            playing.hintTimer.cancel();
                            playing.hintTimer = null;
                        }
                        playing.stopHintAnimation();
                        playing.unhighlightArea(playing.finishView, playing.finishHighlight);
                        if(playing.selectedCards.size() >= 1){
                            playing.cancelThrowHint();
                        }

                        if (playing.hintCard != null) {
                            if (playing.hintCard.getAnimation() != null)
                                playing.hintCard.clearAnimation();
                        }
                        if (playing.hintCardShadow.getAnimation() != null)
                            playing.hintCardShadow.clearAnimation();

                        // The layout is refreshed only when nothing is selected, so lifted
                        // selected cards keep their raised position.
                        if (playing.selectedCards.size() <= 0)
                            playing.updateCardLayout(true);
                    }

                    // Drop-target flags start cleared on each gesture, so a release without
                    // movement cannot reuse the previous drag's target.
                    playing.isOverThrow = false;
                    playing.isOverFinish = false;

                    playing.touchDownX = x;
                    playing.touchDownY = y;
                    playing.setCardSize(110, 150);

                    playing.isDragging = false;
                    // swapRange is the horizontal window used to reorder inner cards while
                    // dragging; liftHeight is added to the base margin when a tapped card is
                    // raised.
                    playing.swapRange = playing.gameData.scaleByWidth(30);
                    playing.liftHeight = playing.gameData.scaleByWidth(30);

                    // The old hold timer is cancelled first so only one TableReadyTask is
                    // pending. It runs on the Timer's own thread after 300 ms unless ACTION_UP
                    // cancels it sooner.
                    if ( playing.holdTimer != null) {
                        playing.holdTimer.cancel();
                        playing.holdTimer = null;
                    }
                    playing.holdTimer = new Timer();
                    playing.holdTimer.schedule(new TableReadyTask(this), 300);

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();

                    // Grab offset of the finger inside the card. The card's top is screenHeight
                    // minus (bottomMargin + height). For example, screen 1080, margin 60 and
                    // height 150 give a top of 870, so a touch at y 900 stores offset 30, which
                    // the move handler uses to keep that point under the finger.
                    playing.touchOffsetX = x - params.leftMargin;
                    playing.touchOffsetY = y - (playing.gameData.screenHeight - (params.bottomMargin + params.height));

                    playing.downLeft = params.leftMargin;
                    // downTop comes from the fixed row baseline (40 scaled) plus bottomOffset, not
                    // from the card's current margins.
                    playing.downTop = playing.gameData.screenHeight - playing.gameData.scaleByWidth(40) + playing.bottomOffset;

                    // Any pending dragTimer is dropped so nothing from the previous gesture fires
                    // during this one.
                    if ( playing.dragTimer != null) {
                        playing.dragTimer.cancel();
                        playing.dragTimer = null;
                    }

                    playing.lowerCards();

                    playing.myCardsLayout.bringToFront();
                    // Finds the touched card to record its group and show its preview. The break
                    // leaves only the inner loop, so every group label is still brought in front
                    // of the cards.
                    for (int i = 0; i < playing.cardGroups.size(); i++) {
                        ArrayList<CardInfo> tmpCardList = playing.cardGroups.get(i);
                        for (int j = 0; j < tmpCardList.size(); j++) {
                            if (view == tmpCardList.get(j)) {
                                playing.selectedGroupIndex = i;
                                String cardName = playing.cardGroups.get(i).get(j).cardName;
                                playing.showCardPreview(playing.cardPreview, cardName);
                                playing.cardPreviewLayout.bringToFront();
                                playing.onCardTouched();
                                Logger.logError("Playing", "SSSSSSS = " + cardName);
                                break;
                            }
                        }

                        // The bound check skips groups that have no label entry.
                        if (i < playing.groupLabels.size()) {
                            ((TextView) playing.groupLabels.get(i)).bringToFront();
                        }

                    }

                    playing.isTouching = true;
                    break;
                }
                case MotionEvent.ACTION_UP:
                    playing.isTouching = false;
                    // Cancelling here means a release before 300 ms never lets TableReadyTask run.
                    if (playing.holdTimer != null) {
                        playing.holdTimer.cancel();
                        playing.holdTimer = null;
                    }

                    // Records whether the drag ended in one of the drop branches; further down it
                    // keeps the throw area from being reshown after such a drop.
                    boolean isThrown = false;

                    if (playing.isDragging) {
                        // Delay handed to scheduleDragEnd; only the plain release inside the drop
                        // branch shortens it to 100 ms.
                        int delay = 410;
                        playing.unhighlightArea(playing.finishView, playing.finishHighlight);
                        playing.unhighlightArea(playing.throwCardView, playing.throwHighlight);
                        // Entered for a legal one-card discard dragged above the row baseline, or
                        // whenever the card ended over the throw area or open deck, even if
                        // discarding is not allowed. The inner branches then decide what happens.
                        if ((playing.isMyTurn && playing.canDiscard && playing.selectedCards.size() == 1 && playing.dragBottom > playing.gameData.scaleByWidth(40) + playing.bottomOffset) || playing.isOverThrow) {
                            playing.hideCardHints();

                            // The finish slot takes precedence over throwing. The card shrinks
                            // about its centre while sliding to the finish view, offset 60 scaled
                            // pixels to the right, and fill-after holds the shrunken end state.
                            if (playing.isOverFinish) {
                                int openStackX = playing.gameData.getAbsoluteLeft(playing.finishView) - playing.dragLeft + playing.gameData.scaleByWidth(60);
                                int openStackY = playing.gameData.getAbsoluteTop(playing.finishView) - playing.dragTop;

                                AnimationSet animation = new AnimationSet(false);

                                TranslateAnimation anim = new TranslateAnimation(0, openStackX, 0, openStackY);
                                anim.setDuration(500);
                                ScaleAnimation s1 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                                s1.setDuration(500);

                                animation.addAnimation(s1);
                                animation.addAnimation(anim);
                                animation.setFillAfter(true);

                                ((CardInfo)playing.selectedCards.get(0)).startAnimation(animation);

                                // Declaring goes through the declare button's own click path, and
                                // touchLockTime is set 1500 ms ahead on the elapsed-realtime
                                // clock.
                                playing.declareButton.performClick();
                                Playing.touchLockTime = SystemClock.elapsedRealtime() + 1500L;

                                anim.setAnimationListener(new CardMoveAnimationListener(this, openStackX, openStackY));

                            } else if (playing.canDiscard && playing.selectedCards.size() == 1 && playing.isOverThrow) {

                                // Throws the card with a first argument of true, where the
                                // dialog's yes button passes false.
                                playing.throwCard(true, ((CardInfo) playing.selectedCards.get(0)).cardName, ((CardInfo) playing.selectedCards.get(0)));

                            } else if (playing.isTouchEnabled) {

                                // Touch is still enabled but no drop applies: the selection is
                                // dropped and the hand relaid out, with the shorter 100 ms delay.
                                playing.selectedCards.clear();
                                playing.updateCardLayout(true);
                                delay = 100;

                            }
                            // Set for all three outcomes, including the plain release, so the
                            // throw area is not reshown further down.
                            isThrown = true;

                        } else {
                            // Not a drop: the card returns to the hand.
                            playing.lowerCards();

                            if (playing.selectedCards.size() > 0) {
                                if (playing.selectedCards.get(0).getAnimation() != null)
                                    playing.selectedCards.get(0).clearAnimation();
                            }
                            playing.selectedCards.clear();

                            // selectedCards was just cleared, so the size check fails, the
                            // condition holds and positions are always reset here.
                            if (!(playing.isMyTurn && playing.canDiscard && playing.selectedCards.size() == 1 && playing.dragBottom > playing.gameData.scaleByWidth(40) + playing.bottomOffset)) {
                                playing.resetCardPositions();
                                playing.updateCardLayout(true);
                            }

                            // Dropping on the finish slot on the player's turn without a discard
                            // allowed, with fewer than 14 cards, shows a message dialog whose
                            // answer goes to TakeCardMessageListener.
                            if (playing.isMyTurn && !playing.canDiscard && playing.isOverFinish) {
                                if (playing.getSelfCardCount() < 14)
                                    playing.gameData.showDialogWithMessage("",
                                            LocalizedStrings.getText(LocalizedStrings.dealScreenData, 16), 1,
                                            new TakeCardMessageListener(this));
                            }
                            isThrown = false;
                        }
                        // Both run on every drag release: the drag end is scheduled after delay
                        // and the drag state is updated with true, as on cancel.
                        playing.scheduleDragEnd(delay);
                        playing.updateDragState(true);
                    } else {
                        // A tap. findCard maps the view to its CardInfo; a null result leaves the
                        // selection untouched.
                        CardInfo tmpCard = playing.findCard(view);
                        if (tmpCard != null) {
                            Logger.logError("Playing", "Handling Click............! isMyTurn = " + playing.isMyTurn + "  canThrowCard = " + playing.canDiscard + "  selectedCardList = " + playing.selectedCards.size() + "  contain = "+ playing.selectedCards.contains(tmpCard));

                            // Tapping an unselected card adds it, then re-raises every selected
                            // card to liftHeight above the 40-scaled baseline (30 + 40 scaled
                            // units). onSelectionChanged sits inside the loop, so it runs once per
                            // selected card.
                            if (!playing.selectedCards.contains(tmpCard)) {
                                playing.selectedCards.add(tmpCard);

                                for (int i = 0; i < playing.selectedCards.size(); i++) {
                                    CardInfo bufferView = playing.selectedCards.get(i);
                                    if (bufferView != null) {
                                        bufferView.showHighlight();

                                        if (bufferView.getAnimation() != null)
                                            bufferView.clearAnimation();


                                        FrameLayout.LayoutParams Append = (FrameLayout.LayoutParams) bufferView.getLayoutParams();
                                        Append.bottomMargin = playing.liftHeight + playing.gameData.scaleByWidth(40);
                                        bufferView.setLayoutParams(Append);

                                        Logger.logError("Playing", "UP done....!");
                                        playing.onSelectionChanged(playing.selectedCards);
                                    }
                                }
                            } else {
                                // Tapping a selected card deselects it and drops it back to the
                                // 40-scaled baseline.
                                tmpCard.hideOverlays();

                                playing.selectedCards.remove(tmpCard);
                                if (tmpCard.getAnimation() != null)
                                    tmpCard.clearAnimation();

                                FrameLayout.LayoutParams Append = (FrameLayout.LayoutParams) tmpCard.getLayoutParams();
                                Append.bottomMargin = playing.gameData.scaleByWidth(40);
                                tmpCard.setLayoutParams(Append);
                                Logger.logError("Playing", "Down done....!");
                                playing.onSelectionChanged(playing.selectedCards);
                            }
                        }
                    }

                    // Card options appear only for a tap that leaves exactly one card selected,
                    // and that card's group index is recorded. A drag release, an empty selection
                    // or several selected cards hide the options.
                    if (!playing.isDragging && playing.selectedCards.size() == 1) {
                        for (int i = 0; i < playing.cardGroups.size(); i++) {
                            if (playing.cardGroups.get(i).contains(playing.selectedCards.get(0))) {
                                playing.selectedGroupIndex = i;
                                break;
                            }
                        }
                        playing.showCardOptions();
                    } else {
                        playing.hideCardOptions();
                    }

                    // Several selected cards switch to grouping: the throw area (on the player's
                    // turn) and the take area hide, and the group button shows.
                    if (playing.selectedCards.size() > 1) {
                        if (playing.isMyTurn == true) {
                            playing.hideView(playing.throwCardView);
                        }
                        playing.hideView(playing.takeCardView);
                        playing.showView(playing.groupButton);
                        Logger.logError("Playing", "Show Called...........!");
                    } else {
                        if (playing.isMyTurn == true) {
                            Logger.logError("MMMM", "getSelfCardCount() = "+String.valueOf(playing.getSelfCardCount()) +"  canTakeCard = "+String.valueOf(playing.canPick)+ "   isThrown = "+String.valueOf(isThrown));
                            // On the player's turn, fewer than 14 cards with a pick allowed offers
                            // the take area. Otherwise, unless a drop just happened, 14 or more
                            // cards offer the throw area.
                            if (playing.getSelfCardCount() < 14 && playing.canPick == true) {
                                playing.showView(playing.takeCardView);
                            } else if (isThrown == false) {
                                if (playing.getSelfCardCount() >= 14) {
                                    playing.showView(playing.throwCardView);
                                    if (playing.gameData.isShowHints) {
                                        // At most one card is selected here. A selected card other
                                        // than the hint card cancels the hint. With none selected,
                                        // or the hint card selected, the hint timer restarts and a
                                        // PlayingDelayTask runs after 2000 ms.
                                        if(playing.selectedCards.size() > 1 || (playing.selectedCards.size() ==1 && playing.selectedCards.get(0) != playing.hintCard) ) {
                                            playing.cancelThrowHint();
                                        }else{
                                            Logger.logError("Playing", "Selected card size = "+String.valueOf(playing.selectedCards));
                                            if(playing.hintTimer != null){
                                                playing.hintTimer.cancel();
                                                playing.hintTimer = null;
                                            }
                                            playing.hintTimer = new Timer();
                                            playing.hintTimer.schedule(new PlayingDelayTask(playing),
                                                    2000);
                                        }
                                    }
                                }
                            }
                        }
                        playing.hideView(playing.groupButton);
                        Logger.logError("Playing", "Hide Called...........!");
                    }


                    Logger.logError("Playing", "myTurn = " + playing.isMyTurn + " selected = " + String.valueOf(playing.selectedCards) + "   card Cnt = " + playing.getSelfCardCount());

                    break;
                // A cancelled gesture is cleaned up like a failed drag but never drops, throws or
                // toggles selection; a cancelled tap only stops the hold timer.
                case MotionEvent.ACTION_CANCEL:
                    playing.isTouching = false;
                    if (playing.holdTimer != null) {
                        playing.holdTimer.cancel();
                        playing.holdTimer = null;
                    }
                    if (playing.isDragging) {
                        playing.unhighlightArea(playing.finishView, playing.finishHighlight);
                        playing.unhighlightArea(playing.throwCardView, playing.throwHighlight);
                        playing.lowerCards();
                        playing.selectedCards.clear();
                        playing.resetCardPositions();
                        playing.updateCardLayout(true);
                        playing.scheduleDragEnd(410);
                        playing.updateDragState(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Distances from the touch-down point, in raw pixels rather than scaled units.
                    int inx = Math.abs(playing.touchDownX - x);
                    int iny = Math.abs(playing.touchDownY - y);

                    // The 80-pixel test cancels dragTimer only when the first move past the small
                    // threshold is already that far; once isDragging is set, later moves skip it.
                    if (playing.isDragging == false && (inx >= 80 || iny >= 80)) {
                        playing.isDragging = true;
                        if ( playing.dragTimer != null) {
                            playing.dragTimer.cancel();
                            playing.dragTimer = null;
                        }
                    }

                    // Small threshold: 10 pixels on one axis or 15 combined. For example, 8 and 8
                    // (sum 16) starts a drag, while 9 and 0 does not.
                    if (inx >= 10 || iny >= 10 || inx + iny >= 15)
                    {
                        playing.isDragging = true;
                    }

                    // While dragging, hints and card options are hidden, and a visible group
                    // button gives way to the take area when a pick is allowed.
                    if (playing.isDragging) {
                        playing.hideCardHints();
                        playing.hideCardOptions();
                        if (playing.groupButton.getVisibility() == View.VISIBLE) {
                            playing.hideView(playing.groupButton);
                            if (playing.isMyTurn == true) {
                                if (playing.getSelfCardCount() < 14 && playing.canPick == true)
                                    playing.showView(playing.takeCardView);
                            }
                        }

                        playing.cancelThrowHint();
                        // A drag carries one card only, so any other selection is dropped and the
                        // dragged card becomes the sole selection.
                        if (playing.selectedCards.size() > 1 || (playing.selectedCards.size() == 1 && !playing.selectedCards.contains(playing.findCard(view)))) {
                            playing.selectedCards.clear();
                            playing.updateCardLayout(true);
                        }

                        // The dragged card becomes the selection with its overlays hidden; later
                        // steps use selectedCards.get(0) as the dragged card.
                        CardInfo tempView = playing.findCard(view);
                        if (tempView != null && !playing.selectedCards.contains(tempView)) {
                            tempView.hideOverlays();
                            playing.selectedCards.add(tempView);
                        }

                        // A legal one-card discard with 14 or more cards shows the throw area
                        // during the drag.
                        if (playing.isMyTurn == true && playing.canDiscard && playing.selectedCards.size() == 1) {
                            if (playing.getSelfCardCount() >= 14)
                                playing.showView(playing.throwCardView);
                        }

                        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) view.getLayoutParams();

                        // Subtracting the grab offset keeps the same point of the card under the
                        // finger.
                        playing.dragLeft = x - playing.touchOffsetX;

                        // Inverts the touch-down calculation. With screen 1080, height 150, offset
                        // 30 and the finger still at y 900, myY is (1080 - 900) - (150 - 30) = 60,
                        // the original bottom margin, so the card does not jump. The clamp keeps
                        // it from going below the 40-scaled row baseline.
                        int myY = (playing.gameData.screenHeight - y) - (params1.height - playing.touchOffsetY);
                        if (myY < playing.gameData.scaleByWidth(40))
                            myY = playing.gameData.scaleByWidth(40);

                        playing.dragBottom = myY;
                        params1.leftMargin = playing.dragLeft;
                        params1.bottomMargin = myY;
                        view.setLayoutParams(params1);

                        playing.lastDragLeft = playing.dragLeft;

                        // Both convert the bottom margin back to distances from the screen top,
                        // adjusted by bottomOffset; dragTop feeds the hit tests below and the
                        // finish animation on release.
                        playing.dragTopOffset = playing.gameData.screenHeight - playing.dragBottom + playing.bottomOffset;
                        playing.dragTop = playing.gameData.screenHeight - myY - playing.bottomOffset;


                        // drop targets: finish slot, throw area, open deck
                        if (playing.isPointInside(playing.finishView, playing.dragLeft, playing.dragTop)) {
                            playing.highlightArea(playing.finishView, playing.finishHighlight);
                            playing.unhighlightArea(playing.throwCardView, playing.throwHighlight);

                            playing.isOverFinish = true;
                            playing.isOverThrow = false;
                        } else {
                            playing.unhighlightArea(playing.finishView, playing.finishHighlight);
                            playing.isOverFinish = false;
                            if (playing.isPointInside(playing.throwCardView, playing.dragLeft, playing.dragTop)) {
                                playing.highlightArea(playing.throwCardView, playing.throwHighlight);
                                playing.isOverThrow = true;
                            } else {
                                playing.unhighlightArea(playing.throwCardView, playing.throwHighlight);
                                playing.isOverThrow = false;
                                // The open deck sets isOverThrow without a highlight, so a release
                                // there counts as a throw drop. The finish and throw checks come
                                // first, and the two flags never both hold.
                                if (playing.isPointInside(playing.openDeckView, playing.dragLeft, playing.dragTop))
                                    playing.isOverThrow = true;
                            }
                        }

                        try {
                            // rearrange cards only while the dragged card is near the hand row
                            if (playing.dragBottom <= playing.gameData.scaleByWidth(50) + playing.bottomOffset) {
                                try {
                                    ArrayList<CardInfo> currentRow = null;
                                    // Each card other than the dragged one is tested against the
                                    // drag position; the result of getAbsoluteTop is not used.
                                    for (int i = 0; i < playing.cardGroups.size(); i++) {
                                        currentRow = playing.cardGroups.get(i);
                                        for (int j = 0; j < currentRow.size(); j++) {
                                            CardInfo tempCard = currentRow.get(j);
                                            if (tempCard != null && tempCard != playing.selectedCards.get(0)) {
                                                int tempCardX = playing.gameData.getAbsoluteLeft(tempCard);
                                                playing.gameData.getAbsoluteTop(tempCard);

                                                // Inner cards of any group, and every card of the
                                                // dragged card's own group, use a simple window: the
                                                // card's left edge must lie between dragLeft and
                                                // dragLeft + swapRange. For example, that is 200 to
                                                // 230 for dragLeft 200 and swapRange 30.
                                                if ((j != 0 && j != currentRow.size() - 1) ||
                                                        (currentRow.contains(playing.selectedCards.get(0)) && currentRow.contains(tempCard))) {
                                                    if (playing.dragLeft <= tempCardX && playing.dragLeft + playing.swapRange >= tempCardX) {
                                                        playing.moveCardBefore(playing.selectedCards.get(0), tempCard);
                                                        playing.refreshCardGroups();
                                                        playing.updateCardLayout(false);
                                                        view.bringToFront();
                                                        playing.saveCardOrder();
                                                        // This break leaves only the current group's loop;
                                                        // the scan continues into later groups in the same
                                                        // event.
                                                        break;
                                                    }
                                                } else {
                                                    // first or last card of another group: drop onto its left or right edge
                                                    int cardWidth = playing.gameData.scaleByWidth(110);
                                                    // If the scaled values are 110 and 15, edgeOffset is
                                                    // 27 (integer division). For a card at x 500,
                                                    // dragLeft in 417..432 (right edge at 527..542)
                                                    // calls moveCardBefore, and dragLeft in 583..598
                                                    // calls moveCardAfter.
                                                    int edgeOffset = cardWidth / 4;
                                                    int marginX = playing.gameData.scaleByWidth(15);

                                                    int endX = playing.dragLeft + cardWidth;
                                                    int leftEdge = tempCardX + edgeOffset;
                                                    if (endX >= leftEdge && playing.dragLeft + cardWidth <= leftEdge + marginX) {
                                                        playing.moveCardBefore(playing.selectedCards.get(0), tempCard);
                                                        playing.refreshCardGroups();
                                                        playing.updateCardLayout(false);
                                                        view.bringToFront();
                                                        playing.saveCardOrder();
                                                        break;
                                                    }

                                                    int startX = playing.dragLeft;
                                                    int rightEdge = tempCardX + cardWidth - edgeOffset;
                                                    if (startX >= rightEdge && playing.dragLeft <= rightEdge + marginX) {
                                                        playing.moveCardAfter(playing.selectedCards.get(0), tempCard);
                                                        playing.refreshCardGroups();
                                                        playing.updateCardLayout(false);
                                                        view.bringToFront();
                                                        playing.saveCardOrder();
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.logException("Playing", "MOVE ERROR", e);
                                }
                            }
                        } catch (Exception ex) {
                            Logger.logException("Playing", "Touch drag error", ex);
                        }

                        // Runs with false on every dragging move; release and cancel pass true.
                        playing.updateDragState(false);
                    }
            }
        } catch (Exception ex) {
            Logger.logException("Playing", "Exception ", ex);
        }

        // Consuming the touch-down is what lets the move and up events of the gesture arrive here.
        return true;
    }
}
