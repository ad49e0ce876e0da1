/*
 * Loads the spin_come_in animation into the spinner's spinGoOutAnim field, sets a 900 ms duration,
 * plays it on the outer wheel holder and makes that holder visible.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ixvinor.rummygamesunnyleone.R;

class SpinInRunnable implements Runnable {
    final Activity_Spinner spinner;

    SpinInRunnable(Activity_Spinner spinner) {
        this.spinner = spinner;
    }

    public void run() {
        this.spinner.spinGoOutAnim = AnimationUtils.loadAnimation(this.spinner, R.anim.spin_come_in);
        // setDuration overrides any duration set in the animation resource.
        this.spinner.spinGoOutAnim.setDuration(900);
        this.spinner.spinWheelHolderOuter.startAnimation(this.spinner.spinGoOutAnim);
        this.spinner.spinWheelHolderOuter.setVisibility(View.VISIBLE);
    }
}
