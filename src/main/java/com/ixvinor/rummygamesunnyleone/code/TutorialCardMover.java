/*
 * Runs one tutorial step. It shows the holder's card face on the moving card view and places the
 * hand pointer beside that card. It then brings the glow and hand forward, starts a pointer
 * animation, and schedules a SlideDownTimerTask 400 ms later if the tutorial timer still exists.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.ArrayList;

class TutorialCardMover implements Runnable {
    final TutorialCardTimerTask holder;

    TutorialCardMover(TutorialCardTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // Reads the last card of the second-to-last group. With fewer than two groups or an
            // empty group this throws, the catch prints it, and the whole step is skipped.
            ArrayList<CardInfo> cards = this.holder.tutorial.cardGroups.get(this.holder.tutorial.cardGroups.size() - 2);
            CardInfo card = cards.get(cards.size() - 1);
            // Clears any animation left on the moving card before its face is changed.
            if (this.holder.tutorial.movingCard.getAnimation() != null) {
                this.holder.tutorial.movingCard.clearAnimation();
            }
            this.holder.tutorial.showCardFace(this.holder.tutorial.movingCard, this.holder.card.cardName);
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) this.holder.tutorial.handView.getLayoutParams();
            // The pointer sits 20 scaled units right of and 50 below the card's absolute position.
            // Both offsets are scaled by width.
            params.leftMargin = this.holder.tutorial.commonData.getAbsoluteLeft(this.holder.card) + this.holder.tutorial.commonData.scaleByWidth(20);
            params.topMargin = this.holder.tutorial.commonData.getAbsoluteTop(this.holder.card) + this.holder.tutorial.commonData.scaleByWidth(50);
            this.holder.tutorial.handView.setLayoutParams(params);
            // The glow comes forward first, then the hand, so the hand ends up drawn above the
            // glow.
            this.holder.tutorial.glowView.bringToFront();
            this.holder.tutorial.handView.bringToFront();
            this.holder.tutorial.startPointerAnimation(800);
            this.holder.tutorial.handView.setVisibility(View.VISIBLE);
            // If tutorialTimer is null, the pointer is still shown but no further step is
            // scheduled.
            if (this.holder.tutorial.tutorialTimer != null) {
                this.holder.tutorial.tutorialTimer.schedule(new SlideDownTimerTask(this), 400);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
