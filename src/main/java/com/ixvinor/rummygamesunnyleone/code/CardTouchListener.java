/*
 * Turns touches on hand cards into selection, drag-and-drop reordering, discarding and finishing
 * for the offline game. All touch state lives in fields of the shared PlayingOffline instance, not
 * in this listener. A DOWN records where the finger landed and where it sits inside the card, then
 * starts a 300 ms timer and brings the card views to the front. Once the finger has moved far
 * enough, each MOVE makes the touched card the only selection, moves it with the finger, tracks
 * the finish and discard slots under it and reorders it in the hand when it is held low. An UP
 * either drops the dragged card or toggles the tapped card's selection, then decides which buttons
 * to show; a CANCEL undoes a drag.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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

/**
 * The only field is the game screen, and every read or write of touch state goes through it.
 */
class CardTouchListener implements View.OnTouchListener {
    final PlayingOffline offline;

    CardTouchListener(PlayingOffline playingOffline) {
        this.offline = playingOffline;
    }

    /**
     * Returns false only when touch is disabled; otherwise the event is always consumed, so the
     * rest of the gesture keeps coming to this listener.
     */
    public boolean onTouch(View view, MotionEvent motionEvent)  {
        try {
            // Raw screen coordinates are used instead of view-relative ones because the card view
            // itself moves under the finger during a drag.
            int touchX = (int)motionEvent.getRawX();
            int touchY = (int)motionEvent.getRawY();

            // Returns before any state changes, so a disabled touch leaves selection, timers and
            // flags as they were.
            if (!this.offline.touchEnabled) {
                Logger.logError("PlayingOffline", "TOUCH FALSE");
                return false;
            }

            // DOWN, UP, CANCEL and MOVE are handled; any other action leaves all state untouched.
            switch (motionEvent.getAction())
            {
            case MotionEvent.ACTION_DOWN:
                // Hint cleanup runs first so that a scheduled hint cannot fire, or an old hint
                // animation keep running, once the player has started touching.
                if (this.offline.commonData.isShowHints)
                {
                    if (this.offline.hintTimer != null)
                    {
                        this.offline.hintTimer.cancel();
                        this.offline.hintTimer = null;
                    }
                    this.offline.stopHint();
                    this.offline.clearSlotHighlight(this.offline.finishSlot, this.offline.finishSlotHighlight);
                    if (this.offline.selectedCards.size() >= 1)
                    {
                        this.offline.resetHints();
                    }
                    if (this.offline.hintCard != null && this.offline.hintCard.getAnimation() != null)
                    {
                        this.offline.hintCard.clearAnimation();
                    }
                    if (this.offline.hintView.getAnimation() != null)
                    {
                        this.offline.hintView.clearAnimation();
                    }
                    // Re-lays out the hand only when nothing is selected, so lifted selected cards
                    // keep their raised position.
                    if (this.offline.selectedCards.size() <= 0)
                    {
                        this.offline.arrangeHand(true);
                    }
                }
                // Cleared here so that a slot the previous drag ended over does not count when
                // this gesture ends.
                this.offline.overDiscardSlot = false;
                this.offline.overFinishSlot = false;

                this.offline.touchStartX = touchX;
                this.offline.touchStartY = touchY;

                this.offline.setCardSize(110, 150);

                this.offline.isDragging = false;
                // Both values come from the same scaled 30. cardHitWidth is the width of the
                // insertion window in the MOVE reorder test, and selectedCardHeight is the extra
                // lift a tapped card gets above the resting margin.
                this.offline.cardHitWidth = this.offline.commonData.scaleByWidth(30);
                this.offline.selectedCardHeight = this.offline.commonData.scaleByWidth(30);

                // Any earlier timer is cancelled first, so at most one is pending; UP and CANCEL
                // cancel it again, so DelayedEnableTask runs only if the finger stays down for 300
                // ms.
                if (this.offline.longPressTimer != null)
                {
                    this.offline.longPressTimer.cancel();
                    this.offline.longPressTimer = null;
                }

                this.offline.longPressTimer = new Timer();
                this.offline.longPressTimer.schedule(new DelayedEnableTask(this), 300);

                // The card's position is held in FrameLayout margins measured from the left and
                // bottom edges, so the top edge has to be derived from screenHeight.
                FrameLayout.LayoutParams upParams = (FrameLayout.LayoutParams)view.getLayoutParams();
                // touchOffsetX is the finger's distance from the card's left edge; MOVE subtracts
                // it so the same point of the card stays under the finger.
                this.offline.touchOffsetX = touchX - upParams.leftMargin;
                // The card's top is screenHeight - (bottomMargin + height). For example, with
                // screenHeight 1080, bottomMargin 40 and height 150 the top is 890, so a touch at
                // y 920 gives touchOffsetY 30.
                this.offline.touchOffsetY = touchY - (this.offline.commonData.screenHeight - (upParams.bottomMargin + upParams.height));
                this.offline.cardStartX = upParams.leftMargin;
                // The start Y comes from the resting margin of scaled 40 plus bottomOffset, not
                // from the card's current margins.
                this.offline.cardStartY = this.offline.commonData.screenHeight - this.offline.commonData.scaleByWidth(40) + this.offline.bottomOffset;

                if (this.offline.pendingTimer != null)
                {
                    this.offline.pendingTimer.cancel();
                    this.offline.pendingTimer = null;
                }

                // Clears any drop state left from the previous gesture before this card is
                // searched for.
                this.offline.resetCardDrop();
                this.offline.cardLayout.bringToFront();
                // break only leaves the inner loop, so the outer loop still visits every group and
                // brings each group's count label to the front. selectedGroupIndex ends up as the
                // group that holds the touched card.
                for (int c = 0; c < this.offline.cardGroups.size(); c++)
                {
                    for (int cardPos = 0; cardPos < this.offline.cardGroups.get(c).size(); cardPos++)
                    {
                        CardInfo upCard = this.offline.cardGroups.get(c).get(cardPos);
                        if (view == upCard)
                        {
                            this.offline.selectedGroupIndex = c;
                            String upId = this.offline.cardGroups.get(c).get(cardPos).cardName;
                            this.offline.showCardPreview(this.offline.cardPreview, upId);

                            this.offline.cardLayout.bringToFront();
                            this.offline.onCardPicked();
                            Logger.logError("PlayingOffline", "SSSSSSS = " + upId);
                            break;
                        }
                    }

                    // The index check lets groupCountLabels be shorter than cardGroups without
                    // throwing.
                    if (c < this.offline.groupCountLabels.size())
                    {
                        TextView cardCntTxt = this.offline.groupCountLabels.get(c);
                        cardCntTxt.bringToFront();
                    }

                }

                this.offline.isTouching = true;
                break;

            // Only an interrupted drag is rolled back: slot highlights are cleared, the selection
            // is emptied and the hand is laid out again with the same 410 delay UP uses. A
            // cancelled tap leaves the selection as it was.
            case MotionEvent.ACTION_CANCEL:
                this.offline.isTouching = false;
                if (this.offline.longPressTimer != null)
                {
                    this.offline.longPressTimer.cancel();
                    this.offline.longPressTimer = null;
                }
                if (this.offline.isDragging)
                {
                    this.offline.clearSlotHighlight(this.offline.finishSlot, this.offline.finishSlotHighlight);
                    this.offline.clearSlotHighlight(this.offline.discardSlot, this.offline.discardSlotHighlight);
                    this.offline.resetCardDrop();
                    this.offline.selectedCards.clear();
                    this.offline.clearHighlights();
                    this.offline.arrangeHand(true);
                    this.offline.arrangeCards(410);
                    this.offline.updateHandState(true);
                }
                break;

            case MotionEvent.ACTION_UP:
                this.offline.isTouching = false;

                if (this.offline.longPressTimer != null)
                {
                    this.offline.longPressTimer.cancel();
                    this.offline.longPressTimer = null;
                }

                // isThrown later keeps the discard slot from being shown again after a drop.
                // tweenAnimDelay is passed to arrangeCards and drops to 100 when a released card
                // lands on no slot.
                boolean isThrown = false;
                int tweenAnimDelay = 410;
                if (this.offline.isDragging)
                {
                    this.offline.clearSlotHighlight(this.offline.finishSlot, this.offline.finishSlotHighlight);
                    this.offline.clearSlotHighlight(this.offline.discardSlot, this.offline.discardSlotHighlight);

                    // The drop branch is taken either when it is the player's turn, throwing is
                    // allowed, exactly one card is selected and the card was lifted above the
                    // resting line, or when the card is over the discard slot or open deck. For
                    // example, with scaled 40 = 40 and bottomOffset 0, dragBottom 41 qualifies but
                    // 40, the MOVE clamp floor, does not.
                    if ((this.offline.isMyTurn && this.offline.canThrowCard && this.offline.selectedCards.size() == 1 && this.offline.dragBottom > (this.offline.commonData.scaleByWidth(40) + this.offline.bottomOffset)) || this.offline.overDiscardSlot)
                    {
                        this.offline.prepareCardDrop();
                        // The finish-slot drop is tested first, even though the outer test may
                        // have passed only on the throw conditions.
                        if (this.offline.overFinishSlot)
                        {
                            // The end offsets are relative to the card's dragged position, so the
                            // translate ends at the slot, shifted right by scaled 60.
                            int endRmX = this.offline.commonData.getAbsoluteLeft(this.offline.finishSlot) - this.offline.dragLeft + this.offline.commonData.scaleByWidth(60);
                            int endRmY = this.offline.commonData.getAbsoluteTop(this.offline.finishSlot) - this.offline.dragTop;

                            AnimationSet aSet = new AnimationSet(false);
                            final TranslateAnimation rmAnim = new TranslateAnimation(0, endRmX, 0, endRmY);
                            rmAnim.setDuration(500);
                            ScaleAnimation rmScale = new ScaleAnimation(1f, 0f, 1f, 0f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
                            rmScale.setDuration(500);

                            aSet.addAnimation(rmScale);
                            aSet.addAnimation(rmAnim);
                            // setFillAfter keeps the card shrunk to nothing where the animation
                            // ends instead of letting it snap back.
                            aSet.setFillAfter(true);

                            this.offline.selectedCards.get(0).startAnimation(aSet);
                            this.offline.finishButton.performClick();

                            // touchBlockedUntil is static, so the 1.5 s block is shared rather
                            // than tied to this screen instance.
                            PlayingOffline.touchBlockedUntil = SystemClock.elapsedRealtime() + 1500L;

                            // The end listener goes on the translate part only and receives the
                            // same end offsets.
                            rmAnim.setAnimationListener(new CardMoveEndListener(this, endRmX, endRmY));
                        }
                        else if (this.offline.canThrowCard && this.offline.selectedCards.size() == 1 && this.offline.overDiscardSlot)
                        {
                            // Passes both the card's name and its view.
                            this.offline.throwCard(true, this.offline.selectedCards.get(0).cardName, this.offline.selectedCards.get(0));
                        }
                        else if (this.offline.touchEnabled)
                        {
                            // A card released above the hand but over no slot is dropped from the
                            // selection and the hand is laid out again, with the shorter 100 ms
                            // arrangement delay.
                            this.offline.selectedCards.clear();
                            this.offline.arrangeHand(true);

                            tweenAnimDelay = 100;
                        }
                        // Set for every path through the drop branch, including the one that just
                        // returns the card to the hand.
                        isThrown = true;
                    }
                    else
                    {
                        // A card released at or below the resting line is not dropped: its drop
                        // state and animation are cleared and the selection is emptied.
                        this.offline.resetCardDrop();

                        if (this.offline.selectedCards.size() > 0 && this.offline.selectedCards.get(0).getAnimation() != null)
                        {
                            this.offline.selectedCards.get(0).clearAnimation();
                        }

                        this.offline.selectedCards.clear();

                        if (!this.offline.isMyTurn || !this.offline.canThrowCard || this.offline.selectedCards.size() != 1 || this.offline.dragBottom <= (this.offline.commonData.scaleByWidth(40) + this.offline.bottomOffset))
                        {
                            this.offline.clearHighlights();
                            this.offline.arrangeHand(true);
                        }

                        // Shows localized message 16 when a card lands on the finish slot during
                        // the player's turn while throwing is not yet allowed and the hand holds
                        // fewer than 14 cards.
                        if (this.offline.isMyTurn && !this.offline.canThrowCard && this.offline.overFinishSlot && this.offline.getSelfCardCount() < 14)
                        {
                            this.offline.commonData.showDialogWithMessage("", LocalizedStrings.getText(LocalizedStrings.dealScreenData, 16), 1, new ButtonClickListener(this));
                        }
                    }

                    // Every drag ends by laying the cards out again, with 410 ms unless the
                    // no-slot branch shortened it to 100.
                    this.offline.arrangeCards(tweenAnimDelay);

                    this.offline.updateHandState(true);
                }
                else
                {
                    // A tap with no drag toggles selection of the tapped card; a view that
                    // findCard does not map to a card is ignored.
                    CardInfo card = this.offline.findCard(view);
                    if (card != null)
                    {
                        Logger.logError("PlayingOffline", "Handling Click............! isMyTurn = " + this.offline.isMyTurn + "  canThrowCard = " + this.offline.canThrowCard + "  selectedCards = " + this.offline.selectedCards.size() + "  contain = " + this.offline.selectedCards.contains(card));
                        if (!this.offline.selectedCards.contains(card))
                        {
                            this.offline.selectedCards.add(card);

                            // Every selected card is lifted again, not just the new one, and
                            // onSelectionChanged runs once per selected card. With a scale of 1, a
                            // selected card's bottom margin becomes 30 + 40 = 70, against 40 at
                            // rest.
                            for (int i = 0; i < this.offline.selectedCards.size(); i++)
                            {
                                CardInfo selCard = this.offline.selectedCards.get(i);
                                if (selCard != null)
                                {
                                    selCard.showHighlight();
                                    if (selCard.getAnimation() != null)
                                    {
                                        selCard.clearAnimation();
                                    }
                                    FrameLayout.LayoutParams upParams1 = (FrameLayout.LayoutParams)selCard.getLayoutParams();
                                    upParams1.bottomMargin = this.offline.selectedCardHeight + this.offline.commonData.scaleByWidth(40);
                                    selCard.setLayoutParams(upParams1);
                                    Logger.logError("PlayingOffline", "UP done....!");
                                    this.offline.onSelectionChanged(this.offline.selectedCards);
                                }
                            }

                        }
                        else
                        {
                            // Deselecting hides the card's overlays and lowers it back to the
                            // resting margin of scaled 40.
                            card.hideOverlays();
                            this.offline.selectedCards.remove(card);
                            if (card.getAnimation() != null)
                            {
                                card.clearAnimation();
                            }
                            FrameLayout.LayoutParams upParams1 = (FrameLayout.LayoutParams)card.getLayoutParams();
                            upParams1.bottomMargin = this.offline.commonData.scaleByWidth(40);
                            card.setLayoutParams(upParams1);
                            Logger.logError("PlayingOffline", "Down done....!");
                            this.offline.onSelectionChanged(this.offline.selectedCards);
                        }
                    }
                }

                // Card options appear only after a tap leaves exactly one card selected. After a
                // drag isDragging is still true here, so the options are hidden. The loop stops at
                // the first group that holds the card.
                if (!this.offline.isDragging && this.offline.selectedCards.size() == 1)
                {
                    for (int i = 0; i < this.offline.cardGroups.size(); i++)
                    {
                        if (this.offline.cardGroups.get(i).contains(this.offline.selectedCards.get(0)))
                        {
                            this.offline.selectedGroupIndex = i;
                            break;
                        }
                    }

                    this.offline.showCardOptions();
                }
                else
                {
                    this.offline.hideCardOptions();
                }

                // With two or more cards selected, the group button replaces the take-card view,
                // and on the player's turn the discard slot is hidden too.
                if (this.offline.selectedCards.size() > 1)
                {
                    if (this.offline.isMyTurn)
                    {
                        this.offline.hideView(this.offline.discardSlot);
                    }
                    this.offline.hideView(this.offline.takeCardView);
                    this.offline.showView(this.offline.groupButton);
                    Logger.logError("PlayingOffline", "Show Called...........!");
                }
                else
                {
                    if (this.offline.isMyTurn)
                    {
                        Logger.logError("MMMM", "getSelfCardCount() = " + this.offline.getSelfCardCount() +"  canTakeCard = "+this.offline.canTakeCard+  "   isThrown = " + isThrown);
                        // Below 14 cards the player may draw, so the take-card view is offered. At
                        // 14 or more, and only if nothing was just thrown, the discard slot is
                        // shown instead.
                        if (this.offline.getSelfCardCount() < 14 && this.offline.canTakeCard)
                        {
                            this.offline.showView(this.offline.takeCardView);
                        }
                        else if (!isThrown && this.offline.getSelfCardCount() >= 14)
                        {
                            this.offline.showView(this.offline.discardSlot);

                            if (this.offline.commonData.isShowHints)
                            {
                                // True only when nothing is selected, or when the single selected
                                // card is the hint card. In that case the hint is re-armed for 2
                                // s; any other selection resets hints.
                                if (this.offline.selectedCards.size() <= 1 && (this.offline.selectedCards.size() != 1 || this.offline.selectedCards.get(0) == this.offline.hintCard))
                                {
                                    Logger.logError("PlayingOffline", "Selected card size = " + String.valueOf(this.offline.selectedCards));
                                    if (this.offline.hintTimer != null)
                                    {
                                        this.offline.hintTimer.cancel();
                                        this.offline.hintTimer = null;
                                    }
                                    this.offline.hintTimer = new Timer();
                                    this.offline.hintTimer.schedule(new CardTouchTimerTask(this), 2000L);
                                }
                                else
                                {
                                    this.offline.resetHints();
                                }
                            }
                        }
                    }

                    // The group button is hidden whenever one card or none is selected, on either
                    // player's turn.
                    this.offline.hideView(this.offline.groupButton);
                    Logger.logError("PlayingOffline", "Hide Called...........!");
                }

                Logger.logError("PlayingOffline", "myTurn = " + this.offline.isMyTurn + " selected = " + String.valueOf(this.offline.selectedCards) + "   card Cnt = " + this.offline.getSelfCardCount());

                break;

            case MotionEvent.ACTION_MOVE:
                // Two thresholds apply. Moving 80 px on either axis cancels pendingTimer, but only
                // while isDragging is still false. Moving 10 px on an axis, or 15 px combined,
                // starts the drag: dx 8 and dy 8 make 16 and start it, while dx 6 and dy 7 make 13
                // and do not.
                int dx = Math.abs(this.offline.touchStartX - touchX);
                int dy = Math.abs(this.offline.touchStartY - touchY);
                if (!this.offline.isDragging && (dx >= 80 || dy >= 80))
                {
                    this.offline.isDragging = true;

                    if (this.offline.pendingTimer != null)
                    {
                        this.offline.pendingTimer.cancel();
                        this.offline.pendingTimer = null;
                    }
                }

                if (dx >= 10 || dy >= 10 || (dx + dy) >= 15)
                {
                    this.offline.isDragging = true;
                }

                // Below the thresholds the card does not move and no other MOVE work is done.
                if (!this.offline.isDragging)
                    break;

                // On every MOVE of a drag, options and the group button are hidden, and the
                // take-card view comes back when a draw is allowed.
                this.offline.prepareCardDrop();

                this.offline.hideCardOptions();

                if (this.offline.groupButton.getVisibility() == View.VISIBLE)
                {
                    this.offline.hideView(this.offline.groupButton);
                    if (this.offline.isMyTurn && this.offline.canTakeCard && this.offline.getSelfCardCount() < 14)
                    {
                        this.offline.showView(this.offline.takeCardView);
                    }
                }

                this.offline.resetHints();

                // Only one card can be dragged. Any other selection is dropped and the touched card
                // becomes the sole selection.
                if (this.offline.selectedCards.size() > 1 || (this.offline.selectedCards.size() == 1 && !this.offline.selectedCards.contains(this.offline.findCard(view))))
                {
                    // Clearing and re-laying the hand drops the lift of the other cards before the
                    // touched card becomes the only selection.
                    this.offline.selectedCards.clear();
                    this.offline.arrangeHand(true);
                }

                CardInfo moveCard = this.offline.findCard(view);
                if (moveCard != null && !this.offline.selectedCards.contains(moveCard))
                {
                    moveCard.hideOverlays();

                    this.offline.selectedCards.add(moveCard);
                }

                // While dragging, the discard slot is offered only when a throw would be legal,
                // that is with at least 14 cards in hand.
                if (this.offline.isMyTurn && this.offline.canThrowCard && this.offline.selectedCards.size() == 1 && this.offline.getSelfCardCount() >= 14)
                {
                    this.offline.showView(this.offline.discardSlot);
                }

                FrameLayout.LayoutParams moveParams = (FrameLayout.LayoutParams)view.getLayoutParams();
                // dragLeft keeps the grab point under the finger. dragBottom is the distance from
                // the screen bottom to the card's bottom edge: with screenHeight 1080, touchY 920,
                // height 150 and touchOffsetY 30 it is 1080 - 920 - 120 = 40.
                this.offline.dragLeft = touchX - this.offline.touchOffsetX;
                this.offline.dragBottom = this.offline.commonData.screenHeight - touchY - (moveParams.height - this.offline.touchOffsetY);
                // Clamped so the dragged card never goes below the resting margin of scaled 40.
                if (this.offline.dragBottom < this.offline.commonData.scaleByWidth(40))
                {
                    this.offline.dragBottom = this.offline.commonData.scaleByWidth(40);
                }

                moveParams.leftMargin = this.offline.dragLeft;
                moveParams.bottomMargin = this.offline.dragBottom;
                view.setLayoutParams(moveParams);

                // dragX and dragY keep the position for other code. dragTop subtracts bottomOffset
                // and is what the slot tests below and the finish-slot fly offset on UP use.
                this.offline.dragX = this.offline.dragLeft;
                this.offline.dragY = this.offline.commonData.screenHeight - this.offline.dragBottom + this.offline.bottomOffset;

                this.offline.dragTop = this.offline.commonData.screenHeight - this.offline.dragBottom - this.offline.bottomOffset;
                // The slots are tested in order: finish, then discard, then the open deck. The two
                // flags never both end up true, and being over the open deck counts as over
                // discard but is not highlighted.
                if (this.offline.isOverView(this.offline.finishSlot, this.offline.dragLeft, this.offline.dragTop))
                {
                    this.offline.highlightSlot(this.offline.finishSlot, this.offline.finishSlotHighlight);
                    this.offline.clearSlotHighlight(this.offline.discardSlot, this.offline.discardSlotHighlight);
                    this.offline.overFinishSlot = true;
                    this.offline.overDiscardSlot = false;
                }
                else
                {
                    this.offline.clearSlotHighlight(this.offline.finishSlot, this.offline.finishSlotHighlight);
                    this.offline.overFinishSlot = false;

                    if (this.offline.isOverView(this.offline.discardSlot, this.offline.dragLeft, this.offline.dragTop))
                    {
                        this.offline.highlightSlot(this.offline.discardSlot, this.offline.discardSlotHighlight);
                        this.offline.overDiscardSlot = true;
                    }
                    else
                    {
                        this.offline.clearSlotHighlight(this.offline.discardSlot, this.offline.discardSlotHighlight);
                        this.offline.overDiscardSlot = false;

                        if (this.offline.isOverView(this.offline.openDeckView, this.offline.dragLeft, this.offline.dragTop))
                        {
                            this.offline.overDiscardSlot = true;
                        }
                    }
                }

                try
                {
                    // Reordering happens only while the card is held low, at a dragBottom of at
                    // most scaled 50 plus bottomOffset. With a scale of 1 and bottomOffset 0, that
                    // is between the clamp floor of 40 and 50.
                    if (this.offline.dragBottom <= (this.offline.commonData.scaleByWidth(50) + this.offline.bottomOffset))
                    {
                        try
                        {

                            // Scans every card except the dragged one. break ends only the scan of
                            // the current group, so later groups are still scanned after a
                            // placement.
                            for (int c = 0; c < this.offline.cardGroups.size(); c++)
                            {
                                ArrayList<CardInfo> cardList = this.offline.cardGroups.get(c);
                                for (int i = 0; i < cardList.size(); i++)
                                {
                                    CardInfo card = cardList.get(i);
                                    if (card != null && card != this.offline.selectedCards.get(0))
                                    {
                                        int x = this.offline.commonData.getAbsoluteLeft(card);
                                        int y = this.offline.commonData.getAbsoluteTop(card);

                                        // First or last card of a group the dragged card is not in: drop at either edge
                                        if (i == 0 || i == (cardList.size() - 1))
                                        {
                                            // For the first or last card of a group, the edge
                                            // windows below apply whenever the dragged card is not
                                            // in that group.
                                            if (!cardList.contains(this.offline.selectedCards.get(0)) || !cardList.contains(card))
                                            {
                                                // The windows use the scaled card width and a
                                                // quarter of it. With a scale of 1, aWid is 110,
                                                // grpCardAw is 27 (integer division) and cardExpAw
                                                // is 15, so for a target at x 500 the card goes
                                                // before it when dragLeft is 417 to 432.
                                                int aWid = this.offline.commonData.scaleByWidth(110);
                                                int grpCardAw = aWid/4;
                                                int cardExpAw = this.offline.commonData.scaleByWidth(15);

                                                if ((this.offline.dragLeft+aWid) >= (x+grpCardAw) && (this.offline.dragLeft+aWid) <= (x+grpCardAw+cardExpAw))
                                                {
                                                    this.offline.placeCardBefore(this.offline.selectedCards.get(0), card);
                                                    this.offline.refreshCardGroups();
                                                    this.offline.arrangeHand(false);

                                                    view.bringToFront();
                                                    this.offline.refreshGroupViews(false);
                                                    break;
                                                }

                                                // The card goes after the edge card when its left
                                                // edge falls 15 wide past the target's last quarter;
                                                // for x 500 that is dragLeft 583 to 598.
                                                if (this.offline.dragLeft >= (x+aWid-grpCardAw) && this.offline.dragLeft <= (x+aWid-grpCardAw+cardExpAw))
                                                {
                                                    this.offline.placeCardAfter(this.offline.selectedCards.get(0), card);
                                                    this.offline.refreshCardGroups();
                                                    this.offline.arrangeHand(false);

                                                    view.bringToFront();
                                                    this.offline.refreshGroupViews(false);
                                                    break;
                                                }
                                                // An edge card matched by neither window skips the
                                                // general test below.
                                                continue;
                                            }
                                        }

                                        // The general rule puts the dragged card before a target
                                        // whose left edge lies within cardHitWidth to the right of
                                        // dragLeft. With dragLeft 480 and cardHitWidth 30 that is
                                        // x from 480 to 510.
                                        if (this.offline.dragLeft <= x && (this.offline.dragLeft+ this.offline.cardHitWidth) >= x)
                                        {
                                            this.offline.placeCardBefore(this.offline.selectedCards.get(0), card);
                                            this.offline.refreshCardGroups();
                                            this.offline.arrangeHand(false);

                                            view.bringToFront();
                                            this.offline.refreshGroupViews(false);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            // A failure in the scan is logged here, and the MOVE still reaches
                            // updateHandState.
                            Logger.logException("PlayingOffline", "MOVE ERROR", e);
                        }
                    }
                }
                catch (Exception e)
                {
                    Logger.logException("PlayingOffline", "Touch drag error", e);
                }

                // Drag moves pass false here, while UP and CANCEL pass true after a drag ends.
                this.offline.updateHandState(false);
                break;
            }

        }
        catch (Exception e)
        {
            // Any failure in the switch is logged, and the event is still reported as handled.
            Logger.logException("PlayingOffline", "Exception ", e);
        }
        return true;
    }
}
