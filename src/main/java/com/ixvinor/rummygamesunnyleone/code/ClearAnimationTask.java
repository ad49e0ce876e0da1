/*
 * Resets the tutorial's moving card and glow view by clearing any animation on each and hiding
 * both. If the tutorial's timer is still set, it then schedules a RefreshTimerTask 200 ms later,
 * with this task as its holder. Exceptions are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class ClearAnimationTask implements Runnable {
    final FlyAnimTimerTask holder;

    ClearAnimationTask(FlyAnimTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // Each view is checked for an attached animation before clearAnimation is called on
            // it.
            if (holder.task.owner.tutorial.movingCard.getAnimation() != null)
                holder.task.owner.tutorial.movingCard.clearAnimation();
            if (holder.task.owner.tutorial.glowView.getAnimation() != null)
                holder.task.owner.tutorial.glowView.clearAnimation();

            holder.task.owner.tutorial.movingCard.setVisibility(View.INVISIBLE);
            holder.task.owner.tutorial.glowView.setVisibility(View.INVISIBLE);

            // With no timer there is nothing to schedule on, so the chain of timer steps stops
            // here.
            if (holder.task.owner.tutorial.timer == null)
                return;

            holder.task.owner.tutorial.timer.schedule(new RefreshTimerTask(this), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
