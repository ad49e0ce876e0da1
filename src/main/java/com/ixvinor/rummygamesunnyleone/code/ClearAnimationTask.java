package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

/**
 * Stops and hides both flash images, then schedules a refresh 200 ms later on the screen's timer.
 */
class ClearAnimationTask implements Runnable {
    final FlashTimerTask holder;

    ClearAnimationTask(FlashTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            if (holder.owner.host.screen.leftFlash.getAnimation() != null)
                holder.owner.host.screen.leftFlash.clearAnimation();
            if (holder.owner.host.screen.rightFlash.getAnimation() != null)
                holder.owner.host.screen.rightFlash.clearAnimation();

            holder.owner.host.screen.leftFlash.setVisibility(View.INVISIBLE);
            holder.owner.host.screen.rightFlash.setVisibility(View.INVISIBLE);

            // Without a timer nothing is rescheduled, so both flashes simply stay hidden.
            if (holder.owner.host.screen.timer == null)
                return;

            holder.owner.host.screen.timer.schedule(new RefreshTimerTask(this), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
