/*
 * When a tutorial step finishes, slides and shrinks the playing screen's hand view toward the
 * target view, then schedules a PollTimerTask on a fresh timer. Offsets come from commonData's
 * absolute positions and width-based scaling. onStart does nothing, and any exception in onFinish
 * is printed and swallowed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.Timer;

class TutorialSlideListener implements TutorialPlaying.TutorialStepListener {
    final TutorialStartTask owner;

    TutorialSlideListener(TutorialStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(int x, int y) {
    }

    @Override
    public void onFinish(int x, int y) {
        try {
            int deltaX = this.owner.holder.holder.playing.commonData.getAbsoluteLeft(this.owner.holder.holder.playing.targetView) - this.owner.holder.holder.playing.commonData.getAbsoluteLeft(this.owner.holder.holder.playing.handView);
            // Raising the hand's top by 20 width-scaled units before subtracting makes the move
            // end that much lower; e.g. target 500, hand 300, scaled 20 of 30 gives 500 − 270 =
            // 230.
            int deltaY = this.owner.holder.holder.playing.commonData.getAbsoluteTop(this.owner.holder.holder.playing.targetView) - (this.owner.holder.holder.playing.commonData.getAbsoluteTop(this.owner.holder.holder.playing.handView) - this.owner.holder.holder.playing.commonData.scaleByWidth(20));
            // Shrink the hand towards its own top-left corner while it moves
            ScaleAnimation scale = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, 1, 0f, 1, 0f);
            scale.setDuration(1300);
            scale.setFillAfter(true);
            TranslateAnimation move = new TranslateAnimation(0f, deltaX, 0f, deltaY);
            move.setFillAfter(true);
            move.setDuration(1300);
            // false lets each child keep its own interpolator; both children run 1300 ms together.
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(scale);
            set.addAnimation(move);
            set.setFillAfter(true);
            this.owner.holder.holder.playing.handView.startAnimation(set);
            // Ends 20 width-scaled units above where the first move stops.
            int arrowDeltaY = deltaY - this.owner.holder.holder.playing.commonData.scaleByWidth(20);
            TranslateAnimation arrowMove = new TranslateAnimation(0f, deltaX, 0f, arrowDeltaY);
            arrowMove.setFillAfter(true);
            arrowMove.setDuration(1300);
            this.owner.holder.holder.playing.handView.startAnimation(arrowMove);
            this.owner.holder.holder.playing.isBusy = true;
            this.owner.holder.holder.playing.timer = new Timer();
            // 2300 ms leaves 1000 ms after the 1300 ms animations end before PollTimerTask runs.
            this.owner.holder.holder.playing.timer.schedule(new PollTimerTask(this), 2300);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
