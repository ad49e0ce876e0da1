/*
 * Drives the tutorial hand for one step. On start it slides the hand left and down by the same
 * index amount and schedules the card move. On finish it stops the hand, locks touch and starts a
 * new timer that runs a refresh 300 ms later.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.TranslateAnimation;

import java.util.Timer;

class TutorialAnimListener implements TutorialPlaying.TutorialStepListener {
    final PositionCardTask task;

    TutorialAnimListener(PositionCardTask task) {
        this.task = task;
    }

    @Override
    public void onStart(int count, int interval) {
        try {
            if (this.task.holder.owner.holder.holder.owner.playing.handView.getAnimation() != null) {
                this.task.holder.owner.holder.holder.owner.playing.handView.clearAnimation();
            }
            // The hand moves by -index on x and +index on y, so index 40 moves it 40 left and 40
            // down.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, this.task.holder.owner.holder.holder.owner.index * -1, 0.0f, this.task.holder.owner.holder.holder.owner.index);
            translateAnimation.setFillAfter(true);
            // The division is done first in integer math: interval 1000 and count 3 give 333 * 3 =
            // 999 ms.
            translateAnimation.setDuration(interval / 3 * count);
            this.task.holder.owner.holder.holder.owner.playing.handView.startAnimation(translateAnimation);
            int total = interval * count;
            // Splits the total into a third and the remainder, so a total of 3000 passes 1000 and
            // 2000.
            this.task.holder.owner.holder.holder.owner.playing.scheduleCardMove(this.task.holder.owner.holder.holder.owner.targetCard, total / 3, total - (total / 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish(int count, int interval) {
        try {
            this.task.holder.owner.holder.holder.owner.playing.stopHandAnimation(false);
            this.task.holder.owner.holder.holder.owner.playing.setTouchLocked(true);
            // A fresh Timer replaces the field before the refresh is scheduled on it.
            this.task.holder.owner.holder.holder.owner.playing.timer = new Timer();
            this.task.holder.owner.holder.holder.owner.playing.timer.schedule(new TutorialRefreshTask(this), 300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
