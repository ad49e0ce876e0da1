package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;

/**
 * Steps the bonus animation by one frame per tick, then stops the timer.
 */
class BonusAnimationRunnable implements Runnable {
    final SpinnerTimerTask holder;

    BonusAnimationRunnable(SpinnerTimerTask spinnerTimerTask) {
        holder = spinnerTimerTask;
    }

    @Override
    public void run() {
        // Ticks that were already queued after the timer was cleared do nothing.
        if (holder.spinner.bonusTimer == null) {
            return;
        }
        // Frames 0 to 9 are shown; index 10 ends the animation.
        if (holder.spinner.bonusFrameIndex >= 10) {

            if (holder.spinner.bonusTimer != null) {
                holder.spinner.bonusTimer.cancel();
                holder.spinner.bonusTimer = null;

            }
            holder.spinner.bonusPointsImage.setVisibility(View.INVISIBLE);

        } else {
            // Index 3 gives the name "bonus_points_add_ani_03"; only single digits fit this
            // pattern.
            ImageUtils.loadImageByName(holder.spinner.bonusPointsImage, "bonus_points_add_ani_0" + holder.spinner.bonusFrameIndex);
            holder.spinner.bonusFrameIndex++;
        }
    }
}
