/*
 * Advances a frame animation one step per run on the spinner's fireAnimation view, sharing
 * fireTimer and fireState with the spinner. Once fireState reaches 10, it stops and clears the
 * timer and hides the view.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;

class BonusAnimationRunnable implements Runnable {
    final SpinnerTimerTask holder;

    BonusAnimationRunnable(SpinnerTimerTask spinnerTimerTask) {
        holder = spinnerTimerTask;
    }

    @Override
    public void run() {
        if (holder.spinner.fireTimer == null) {
            return;
        }
        if (holder.spinner.fireState >= 10) {

            if (holder.spinner.fireTimer != null) {
                holder.spinner.fireTimer.cancel();
                holder.spinner.fireTimer = null;

            }
            holder.spinner.fireAnimation.setVisibility(View.INVISIBLE);

        } else {
            // Each frame name appends fireState to the prefix, so state 3 loads
            // bonus_points_add_ani_03 and states 0 to 9 give ten frames.
            ImageUtils.loadImageByName(holder.spinner.fireAnimation, "bonus_points_add_ani_0" + holder.spinner.fireState);
            holder.spinner.fireState++;
        }
    }
}
