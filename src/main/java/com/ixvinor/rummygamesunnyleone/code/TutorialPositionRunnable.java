/*
 * Places the tutorial's moving card at the owner's card's absolute position, offset by startX and
 * startY. It then starts the hand animation with a TutorialMoveCallback driving the move.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

class TutorialPositionRunnable implements Runnable {
    final UiPostTimerTask5 holder;

    TutorialPositionRunnable(UiPostTimerTask5 uiPostTimerTask5) {
        holder = uiPostTimerTask5;
    }

    @Override
    public void run() {
        try {
            // Any running animation is cleared first so its transform does not add to the new
            // margins.
            if (holder.owner.playing.movingCard.getAnimation() != null) {
                holder.owner.playing.movingCard.clearAnimation();
            }
            // The cast requires movingCard to sit in a ConstraintLayout. Otherwise the
            // ClassCastException is printed and the card is not moved.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.owner.playing.movingCard.getLayoutParams();
            layoutParams.leftMargin = holder.owner.playing.commonData.getAbsoluteLeft(holder.owner.card) + holder.owner.startX;
            layoutParams.topMargin = holder.owner.playing.commonData.getAbsoluteTop(holder.owner.card) + holder.owner.startY;
            holder.owner.playing.movingCard.setLayoutParams(layoutParams);
            holder.owner.playing.animateHand(true, new TutorialMoveCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
