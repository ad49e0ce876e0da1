/*
 * Plays the button click sound. If the target view is the activity's spinButton, it then starts
 * the spin with the activity's sectorCount and spinIndex. Exceptions are printed, not rethrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class SpinnerStopTask implements Runnable {
    final SpinnerActivity activity;
    final View targetView;

    SpinnerStopTask(SpinnerActivity activity, View view) {
        this.activity = activity;
        this.targetView = view;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            // This is a reference comparison, so any other view only gets the click sound.
            if(targetView == activity.spinButton) {
                Logger.logError("SpinnerActivity","Total Part = "+activity.sectorCount+"   Stop index = "+activity.spinIndex);
                activity.startSpin(activity.sectorCount, activity.spinIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
