package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

/**
 * Runs one bet-button tap on the up/down screen and places at most one bet per round.
 */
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
            // -1 means no bet chosen yet; any other value means a bet is already placed, so later
            // taps do nothing.
            if (this.owner.activity.selectedBetType != -1) {
                return;
            }
            this.owner.activity.hasBet = true;
            // Type codes are 0 up, 1 down and 2 exact. Each is stored before placeBet runs.
            if (this.view == this.owner.activity.upHolder) {
                this.owner.activity.selectedBetType = 0;
                ActivityUpDown7.placeBet(this.owner.activity, "up");
            } else if (this.view == this.owner.activity.downHolder) {
                this.owner.activity.selectedBetType = 1;
                ActivityUpDown7.placeBet(this.owner.activity, "down");
            } else if (this.view == this.owner.activity.perfectHolder) {
                this.owner.activity.selectedBetType = 2;
                ActivityUpDown7.placeBet(this.owner.activity, "exact");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
