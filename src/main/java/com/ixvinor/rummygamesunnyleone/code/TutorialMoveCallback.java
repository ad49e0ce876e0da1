package com.ixvinor.rummygamesunnyleone.code;

import java.util.Timer;

/**
 * Tutorial step listener that plays the moving card's shared animation and splits the move time
 * into thirds.
 */
class TutorialMoveCallback implements TutorialPlaying.TutorialStepListener {
    final TutorialPositionRunnable holder;

    TutorialMoveCallback(TutorialPositionRunnable tutorialPositionRunnable) {
        holder = tutorialPositionRunnable;
    }

    @Override
    public void onMoveStart(int i, int i2) {
        try {
            // Integer division runs first, so i=2, i2=300 gives 100 * 2 = 200 ms; i2 below 3 gives
            // 0.
            holder.holder.owner.playing.setDuration((i2 / 3) * i);
            holder.holder.owner.playing.movingCard.startAnimation(holder.holder.owner.animation);
            int i3 = i * i2;
            // Total 600 splits into 200 and 400, so both parts always add up to i3.
            TutorialPlaying.access$29200(holder.holder.owner.tutorial, holder.holder.owner.card, (i3 / 3), i3 - (i3 / 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoveEnd(int i, int i2) {
        TutorialPlaying.access$21400(holder.holder.owner.tutorial, true);
        TutorialPlaying.access$24600(holder.holder.owner.tutorial, true);
        holder.holder.owner.playing.animTimer = new Timer();
        holder.holder.owner.playing.animTimer.schedule(new Task(this), 300L);
    }

}
