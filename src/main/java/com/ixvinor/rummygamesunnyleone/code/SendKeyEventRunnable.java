/*
 * Shows a card hint for "k-10-0" on the activity's card layout, then, if the timer is still set,
 * schedules ScheduledUiRunnerTask to run 700 ms later.
 */
package com.ixvinor.rummygamesunnyleone.code;

class SendKeyEventRunnable implements Runnable {
    final UiThreadTimerTask outer;

    SendKeyEventRunnable(UiThreadTimerTask mo) {
        outer = mo;
    }

    @Override
    public void run() {
        try {
            outer.owner.owner.activity.showCardHint(outer.owner.owner.activity.cardLayout, "k-10-0");
            // The hint is shown even when the timer is null; only the follow-up is skipped.
            if (outer.owner.owner.activity.timer == null) {
                return;
            } else {
                outer.owner.owner.activity.timer.schedule(new ScheduledUiRunnerTask(this), 700);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
