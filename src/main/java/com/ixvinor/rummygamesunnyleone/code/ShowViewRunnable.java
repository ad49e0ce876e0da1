package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final BonusTimerTask2 task;

    ShowViewRunnable(BonusTimerTask2 bonusTimerTask2) {
        this.task = bonusTimerTask2;
    }

    /**
     * Runs on the UI thread once the daily spin countdown reaches zero.
     */
    @Override
    public void run() {
        this.task.dashboard.freeChipsNotiText.setVisibility(View.VISIBLE);
    }
}
