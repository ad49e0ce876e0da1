/*
 * Puts the tutorial's pointing hand on a target card and starts it moving. It stops the current
 * hand animation, sets the hand's margins from the card's absolute position offset by startX and
 * startY, then animates it with a TutorialAnimListener.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

class PositionCardTask implements Runnable {
    final UiPostTimerTask4 holder;

    PositionCardTask(UiPostTimerTask4 uiPostTimerTask4) {
        this.holder = uiPostTimerTask4;
    }

    @Override
    public void run() {
        try {
            holder.owner.holder.holder.owner.playing.stopHandAnimation(false);
            // The cast needs handView to sit in a ConstraintLayout; any other parent throws
            // ClassCastException, which is caught and printed below.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.owner.holder.holder.owner.playing.handView.getLayoutParams();
            // Left subtracts startX while top adds startY; a card at (400, 300) with startX 20 and
            // startY 50 puts the hand at (380, 350).
            layoutParams.leftMargin = holder.owner.holder.holder.owner.playing.commonData.getAbsoluteLeft(holder.owner.holder.holder.owner.targetCard) - holder.owner.holder.holder.owner.startX;
            layoutParams.topMargin = holder.owner.holder.holder.owner.playing.commonData.getAbsoluteTop(holder.owner.holder.holder.owner.targetCard) + holder.owner.holder.holder.owner.startY;
            holder.owner.holder.holder.owner.playing.handView.setLayoutParams(layoutParams);
            holder.owner.holder.holder.owner.playing.animateHand(false, new TutorialAnimListener(PositionCardTask.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
