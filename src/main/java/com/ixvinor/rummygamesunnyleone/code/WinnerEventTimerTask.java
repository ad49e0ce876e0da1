package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Delayed winner event for one index that keeps its name, value and data. run posts
 * ScheduledHolder to the UI thread, which spins the 12-slice wheel to this index.
 */
class WinnerEventTimerTask extends TimerTask {
    final WinnerEventRunnable parent;
    final int index;
    final String eventName;
    final String value;
    final JSONObject data;
    WinnerEventTimerTask(final WinnerEventRunnable parent, final int index, final String eventName, final String value, final JSONObject data) {
        super();
        this.parent = parent;
        this.index = index;
        this.eventName = eventName;
        this.value = value;
        this.data = data;
    }

    @Override
    public void run() {
        this.parent.owner.activity.runOnUiThread(new ScheduledHolder(this));
    }
}
