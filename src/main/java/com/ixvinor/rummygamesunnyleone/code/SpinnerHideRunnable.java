/*
 * Hides the spinner's spinWheelHolderOuter: it clears any attached animation, then sets the view
 * INVISIBLE so it keeps its layout space.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class SpinnerHideRunnable implements Runnable {
    final Activity_Spinner spinner;
    SpinnerHideRunnable(Activity_Spinner judge) {
        spinner = judge;
    }

    @Override
    public void run() {
        if (spinner.spinWheelHolderOuter.getAnimation() != null) {
            spinner.spinWheelHolderOuter.clearAnimation();
        }
        spinner.spinWheelHolderOuter.setVisibility(View.INVISIBLE);
    }
}
