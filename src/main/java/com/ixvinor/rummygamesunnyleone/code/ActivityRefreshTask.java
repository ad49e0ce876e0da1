/*
 * Timer task that runs a CountdownTextUpdater on the UI thread of ActivityUpDown7 each time it
 * fires.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ActivityRefreshTask extends TimerTask {
    /**
     * CountdownTextUpdater reads this value to choose which message to show.
     */
    final int delay;
    final ActivityUpDown7 activity;

    ActivityRefreshTask(ActivityUpDown7 activityUpDown7, int i) {
        activity = activityUpDown7;
        delay = i;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownTextUpdater(this));
    }

}
