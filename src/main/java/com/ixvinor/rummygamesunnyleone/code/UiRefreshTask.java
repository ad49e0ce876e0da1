package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiRefreshTask extends TimerTask {
    final ScheduledRetryTask holder;

    UiRefreshTask(ScheduledRetryTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Timer thread cannot touch views, so DeckRefreshTask is posted to the activity's UI
        // thread.
        holder.holder.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.parent.outer.activity.runOnUiThread(new DeckRefreshTask(this));
    }
}
