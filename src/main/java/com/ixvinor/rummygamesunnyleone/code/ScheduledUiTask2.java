/*
 * Timer task that posts a ResultPostRunnable to the owning activity's UI thread, reached through
 * holder.task.parent.owner.activity.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ScheduledUiTask2 extends TimerTask {


    final ScheduledHolder holder;

    ScheduledUiTask2(ScheduledHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void run()
    {
        holder.task.parent.owner.activity.runOnUiThread(new ResultPostRunnable(this));
    }
}
