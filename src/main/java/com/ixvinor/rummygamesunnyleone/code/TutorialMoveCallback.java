/*
 * Step listener for the hand-driven tutorial card move. On start it plays the owner's
 * slideAnimation on movingCard and schedules the card's move. On finish it stops the hand
 * animation, locks touch, replaces animTimer and posts a UiPostTimerTask4 after 300 ms.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.Timer;

class TutorialMoveCallback implements TutorialPlaying.TutorialStepListener {
    final TutorialPositionRunnable holder;

    TutorialMoveCallback(TutorialPositionRunnable tutorialPositionRunnable) {
        holder = tutorialPositionRunnable;
    }

    @Override
    public void onStart(int i, int i2) {
        try {
            // The duration uses integer division on i2 before multiplying, so i2 10 and i 2 give
            // 6.
            holder.holder.owner.slideAnimation.setDuration((i2 / 3) * i);
            holder.holder.owner.playing.movingCard.startAnimation(holder.holder.owner.slideAnimation);
            int i3 = i * i2;
            // The total i*i2 is split into a third and the remainder, so i 3 and i2 9 give 27,
            // split into 9 and 18.
            holder.holder.owner.playing.scheduleCardMove(holder.holder.owner.card, (i3 / 3), i3 - (i3 / 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish(int i, int i2) {
        holder.holder.owner.playing.stopHandAnimation(true);
        holder.holder.owner.playing.setTouchLocked(true);
        holder.holder.owner.playing.animTimer = new Timer();
        holder.holder.owner.playing.animTimer.schedule(new UiPostTimerTask4(this), 300L);
    }

}
