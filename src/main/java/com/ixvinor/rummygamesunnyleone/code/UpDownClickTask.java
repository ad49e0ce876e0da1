/*
 * Places at most one bet for the view that was tapped: it maps the up, down and perfect holders to
 * selectedBetType 0, 1 and 2 and calls placeBet with "up", "down" or "exact".
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class UpDownClickTask implements Runnable {
    final ActivityUpDown7ClickListener owner;
    final View view;

    UpDownClickTask(ActivityUpDown7ClickListener activityUpDown7ClickListener, View view) {
        this.owner = activityUpDown7ClickListener;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // A value of -1 means no bet has been placed yet; once it is 0, 1 or 2, every later
            // run returns here.
            if (this.owner.mainActivity.selectedBetType != -1) {
                return;
            }
            // hasBet is set even when the view matches none of the three holders, in which case
            // selectedBetType stays -1.
            this.owner.mainActivity.hasBet = true;
            if (this.view == this.owner.mainActivity.upHolder) {
                this.owner.mainActivity.selectedBetType = 0;
                this.owner.mainActivity.placeBet("up");
            } else if (this.view == this.owner.mainActivity.downHolder) {
                this.owner.mainActivity.selectedBetType = 1;
                this.owner.mainActivity.placeBet("down");
            } else if (this.view == this.owner.mainActivity.perfectHolder) {
                this.owner.mainActivity.selectedBetType = 2;
                this.owner.mainActivity.placeBet("exact");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
