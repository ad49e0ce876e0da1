/*
 * A timer task that switches to the activity's UI thread to run ResetBottomMarginTask, since
 * Android allows view changes only on that thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ResetLayoutTimerTask extends TimerTask {
    final ScheduledRefreshTask outer;

    ResetLayoutTimerTask(ScheduledRefreshTask mj) {
        outer = mj;
    }

    @Override
    public void run() {
        outer.owner.owner.task.task.owner.outer.host.activity.runOnUiThread(new ResetBottomMarginTask(this));
    }
}
