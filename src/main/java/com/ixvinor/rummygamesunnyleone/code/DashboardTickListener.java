/*
 * Dashboard callback. On start it schedules a NestedUiTimerTask on the activity's timer, creating
 * the timer if it is null. On finish it sets the close button's exit background.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.R;

import java.util.Timer;

class DashboardTickListener implements Dashboard.DashboardCallback {

    ShareLayoutRunnable owner;

    DashboardTickListener(ShareLayoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(int i, int size) {
        if (owner.activity.timer == null){
            owner.activity.timer = new Timer();
        }
        // The delay is i*size/3 ms in integer math. For example, i=2 and size=300 give 200 ms, and
        // i=0 runs at once.
        owner.activity.timer.schedule(new NestedUiTimerTask(this), (i * size / 3));
    }

    @Override
    public void onFinish(int i, int size) {
        try {

            owner.activity.closeButton.setBackgroundResource(R.drawable.tut_btn_exit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
