/*
 * Stops any spin sounds and shows 0 as the spinner's total win; the spin animation listener is
 * kept only to reach that spinner.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ResetScoreTask implements Runnable {
    final SpinAnimationListener holder;

    ResetScoreTask(SpinAnimationListener spinAnimationListener) {
        this.holder = spinAnimationListener;
    }

    @Override
    public void run() {
        CommonData.managerHelper.stopSpinSounds();
        holder.spinner.totalWinText.setText("0");
    }
}
