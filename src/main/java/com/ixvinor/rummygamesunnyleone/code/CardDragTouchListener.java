/*
 * Moves one Callbreak hand card by touch: a tap selects or deselects it, and an upward drag throws
 * it. ACTION_DOWN records the start point and where the finger sits inside the card. ACTION_MOVE
 * turns the gesture into a drag and tracks dragX and dragY. ACTION_UP either sends the throw or
 * changes the selection. All gesture state is kept in fields of the shared PlayingCallbreak, so
 * the three steps must arrive in that order for one card.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class CardDragTouchListener implements View.OnTouchListener {
   final PlayingCallbreak callbreak;

   CardDragTouchListener(PlayingCallbreak callbreak) {
      this.callbreak = callbreak;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      try {
         int rawX = (int)event.getRawX();
         int rawY = (int)event.getRawY();
         // Returning false refuses the event; if ACTION_DOWN is refused, the rest of that gesture
         // is not delivered to this listener.
         if (!this.callbreak.isActive) {
            Logger.logError("PlayingCallbreak", "TOUCH FALSE");
            return false;
         } else {
            CardInfo card;
            switch(event.getAction()) {
            // ACTION_DOWN. A running secondaryTimer is cancelled and dropped so it cannot fire
            // during the gesture.
            case 0:
               this.callbreak.touchStartX = rawX;
               this.callbreak.touchStartY = rawY;
               this.callbreak.computeScaledSize(145, 190);
               this.callbreak.isDragging = false;
               this.callbreak.dragThreshold = this.callbreak.commonData.scaleByWidth(30);
               if (this.callbreak.secondaryTimer != null) {
                  this.callbreak.secondaryTimer.cancel();
                  this.callbreak.secondaryTimer = null;
               }

               this.callbreak.dragReleased = false;
               FrameLayout.LayoutParams downParams = (FrameLayout.LayoutParams)view.getLayoutParams();
               // Cards are placed by leftMargin and bottomMargin, so a card's top is screenHeight
               // minus (bottomMargin + height), and the two offsets give the finger's position
               // inside the card. Example: screenHeight 1080, bottomMargin 20 and height 190 give
               // a top of 870, so a touch at rawY 900 gives touchOffsetY 30.
               this.callbreak.touchOffsetX = rawX - downParams.leftMargin;
               this.callbreak.touchOffsetY = rawY - (this.callbreak.commonData.screenHeight - (downParams.bottomMargin + downParams.height));
               this.callbreak.dragStartLeft = downParams.leftMargin;
               this.callbreak.dragStartBottom = this.callbreak.commonData.screenHeight - this.callbreak.commonData.scaleByWidth(1) + this.callbreak.cardBottomOffset;
               this.callbreak.disableLayoutTransition();
               // bottomTransparentCardHolder is brought forward after userCardHolder, so it ends
               // up above it.
               this.callbreak.userCardHolder.bringToFront();
               this.callbreak.bottomTransparentCardHolder.bringToFront();
               this.callbreak.placeCollectCard(view, this.callbreak.findHandCard(view).cardName);
               break;
            // ACTION_UP, from a real release or from the one sent by the move branch. Only
            // isDragging and the card found for the view decide the outcome; the event's
            // coordinates are not used.
            case 1:
               if (this.callbreak.secondaryTimer != null) {
                  this.callbreak.secondaryTimer.cancel();
                  this.callbreak.secondaryTimer = null;
               }

               card = this.callbreak.findHandCard(view);
               if (this.callbreak.isDragging) {
                  Logger.logError("PlayingCallbreak", "inside Drag part............! " + this.callbreak.dragY + "   pppp = " + (this.callbreak.commonData.scaleByWidth(1) + this.callbreak.cardBottomOffset));
                  // A throw needs a card found for the view and roundStarted set; otherwise the
                  // drag ends without sending anything.
                  if (card != null && this.callbreak.roundStarted) {
                     // roundStarted is cleared before "TCOD" is sent, so no further throw is sent
                     // while it stays false.
                     this.callbreak.roundStarted = false;
                     this.callbreak.placeCollectCard(card, card.cardName);
                     JSONObject data = new JSONObject();
                     data.put("card", card.cardName);
                     CommonData.dataHelper.emit("TCOD", data);
                     this.callbreak.clearCard(card);
                  }
               } else {
                  Logger.logError("PlayingCallbreak", "Inside click part............!");
                  if (card != null) {
                     Logger.logError("PlayingCallbreak", "Card not null.........!");
                     // Tapping the card that is already selected deselects every selected card,
                     // puts each back at bottom margin 1 and empties the list.
                     if (this.callbreak.discardCards.contains(card)) {
                        for(int i = 0; i < this.callbreak.discardCards.size(); ++i) {
                           Logger.logError("PlayingCallbreak", "2222 Clearing all selected...............!");
                           ((CardInfo)this.callbreak.discardCards.get(i)).hideOverlays();
                           this.callbreak.setCardBottomMargin((CardInfo)this.callbreak.discardCards.get(i), 1);
                        }

                        this.callbreak.discardCards.clear();
                     } else {
                        // Tapping any other card deselects the rest first, so this branch leaves
                        // discardCards holding just this card, ringed and raised to topCardIndex +
                        // 1.
                        for(int i = 0; i < this.callbreak.discardCards.size(); ++i) {
                           Logger.logError("PlayingCallbreak", "1111 Clearing all selected...............!");
                           ((CardInfo)this.callbreak.discardCards.get(i)).hideOverlays();
                           this.callbreak.setCardBottomMargin((CardInfo)this.callbreak.discardCards.get(i), 1);
                        }

                        this.callbreak.discardCards.clear();
                        this.callbreak.discardCards.add(card);
                        card.showRingCard();
                        this.callbreak.setCardBottomMargin(card, this.callbreak.topCardIndex + 1);
                     }
                  }
               }
               break;
            // ACTION_MOVE. Screen y grows downward, so dragDistance is positive when the finger
            // moves up. The drag starts only after 100 px of upward travel while roundStarted is
            // set. Example: a start at 900 and a finger now at 790 give 110, which starts the
            // drag.
            case 2:
               int dragDistance = this.callbreak.touchStartY - rawY;
               if (!this.callbreak.isDragging && this.callbreak.roundStarted && dragDistance >= 100) {
                  this.callbreak.isDragging = true;
               }

               if (this.callbreak.isDragging) {
                  this.callbreak.onDragMove();
                  FrameLayout.LayoutParams moveParams = (FrameLayout.LayoutParams)view.getLayoutParams();
                  // bottom is the height of the card's bottom edge above the screen bottom,
                  // keeping the finger's offset inside the card, and it is clamped to at least
                  // scaleByWidth(1). Example: screenHeight 1080, rawY 700, height 190 and
                  // touchOffsetY 30 give 1080 - 700 - 160 = 220.
                  int bottom = this.callbreak.commonData.screenHeight - rawY - (moveParams.height - this.callbreak.touchOffsetY);
                  if (bottom < this.callbreak.commonData.scaleByWidth(1)) {
                     bottom = this.callbreak.commonData.scaleByWidth(1);
                  }

                  this.callbreak.dragX = rawX - this.callbreak.touchOffsetX;
                  this.callbreak.dragY = bottom;
                  // once dragged high enough, end the gesture as if the finger was lifted
                  if (!this.callbreak.dragReleased && this.callbreak.dragY >= 120 && this.callbreak.roundStarted) {
                     // dragReleased is set before the synthetic ACTION_UP so the release is sent
                     // only once. The listener is removed only after dispatch, so the up branch
                     // still runs, and later moves on this view are no longer handled.
                     this.callbreak.dragReleased = true;
                     view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 1, 0.0F, 0.0F, 0));
                     view.setOnTouchListener((View.OnTouchListener)null);
                  }
               }
            }
         }
      } catch (Exception e) {
         // Any exception is logged, and the event still counts as handled.
         Logger.logException("PlayingCallbreak", "Exception ", e);
      }

      return true;
   }
}
