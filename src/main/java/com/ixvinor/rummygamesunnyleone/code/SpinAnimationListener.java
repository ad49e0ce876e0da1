/*
 * Runs the spin wheel's animation phases in Activity_Spinner. On start it plays the spin sound,
 * locks back navigation and hides the next button and its glow. On end it shows each non-zero
 * bonus from amounts (regular, invite, streak) with a staggered reveal on a new spinTimer. It then
 * posts SpinEndRunnable once the reveals have had time to play.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import java.util.Timer;

class SpinAnimationListener implements Animation.AnimationListener {
    final Activity_Spinner spinner;
    final long[] amounts;

    SpinAnimationListener(Activity_Spinner spinner, long[] longArr) {
        this.spinner = spinner;
        this.amounts = longArr;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        CommonData.managerHelper.playSpinRotateStart();
        new Handler().postDelayed(new DeferredRefreshRunnable(this), 200);
        this.spinner.backEnabled = false;
        this.spinner.updateTouchListeners();
        this.spinner.stopNextGlow();
        this.spinner.nextButton.setVisibility(View.GONE);
        this.spinner.nextGlow.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new ResetScoreTask(this), 1000);
        // This is the base wait before SpinEndRunnable; an invite bonus raises it to 7000 and a
        // streak bonus adds 4000. Regular alone gives 3000, regular and streak give 7000, and
        // invite and streak give 11000.
        int delay = 3000;
        if (this.spinner.spinTimer != null) {
            // Cancelling the old timer drops reveals still pending from an earlier spin.
            this.spinner.spinTimer.cancel();
            this.spinner.spinTimer = null;
        }
        // amounts must hold at least three entries.
        long regularBonus = this.amounts[0];
        long inviteBonus = this.amounts[1];
        long streakBonus = this.amounts[2];
        this.spinner.spinTimer = new Timer();
        // Reveal times are fixed at 1000, 3500 and 5000 ms: each label is set at once, but its
        // task fires later.
        if (regularBonus > 0) {
            this.spinner.totalBonusAmount.setText("+" + NumberFormatUtils.formatCompact(regularBonus));
            this.spinner.spinTimer.schedule(new DelayedUiTask5(this, regularBonus), 1000);
        }
        if (inviteBonus > 0) {
            delay = 7000;
            this.spinner.inviteBonusAmount.setText("+" + NumberFormatUtils.formatCompact(inviteBonus));
            this.spinner.spinTimer.schedule(new DelayedScheduleTask(this, inviteBonus), 3500);
        }
        if (streakBonus > 0) {
            delay += 4000;
            this.spinner.dailyStreakAmount.setText("+" + NumberFormatUtils.formatCompact(streakBonus));
            this.spinner.spinTimer.schedule(new DelayedUiTimerTask4(this, streakBonus), 5000);
        }
        if (this.spinner.pendingHandler != null) {
            this.spinner.pendingHandler.removeCallbacksAndMessages(null);
            this.spinner.pendingHandler = null;
        }
        // The old handler is cleared before it is replaced, so only this spin's end runnable stays
        // queued.
        this.spinner.pendingHandler = new Handler();
        this.spinner.pendingHandler.postDelayed(new SpinEndRunnable(this), delay);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
