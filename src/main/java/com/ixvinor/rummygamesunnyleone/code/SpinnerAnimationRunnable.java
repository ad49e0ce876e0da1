/*
 * Starts the invite bonus animation on Activity_Spinner, passing 190 and the delay carried by the
 * owning DelayedScheduleTask.
 */
package com.ixvinor.rummygamesunnyleone.code;

class SpinnerAnimationRunnable implements Runnable {
    final DelayedScheduleTask holder;

    SpinnerAnimationRunnable(DelayedScheduleTask delayedScheduleTask) {
        holder = delayedScheduleTask;
    }

    @Override
    public void run() {
        Activity_Spinner activitySpinner = holder.owner.spinner;
        activitySpinner.animateBonusIn(activitySpinner.inviteBonusAnim, 190, holder.delay);
    }

}
