/*
 * Timer task that moves work onto the activity's UI thread, where ClearAnimationTask2 clears the
 * animation and refreshes the table.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class AnimationResetTask extends TimerTask {
    final CardMoveTask holder;

    AnimationResetTask(CardMoveTask cardMoveTask) {
        this.holder = cardMoveTask;
    }

    @Override
    public void run() {
        holder.holder.playing.runOnUiThread(new ClearAnimationTask2(this));
    }
}
