/*
 * Counts the owner's remaining time down by one per tick on the UI thread, shows it as text, and
 * dismisses the owner when it runs out or the timer has been stopped.
 */
package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ClockUpdateTask implements Runnable {

    final ClockTimerTask owner;

    ClockUpdateTask(ClockTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The decrement comes first, so a value of 1 reaches 0 on this tick and ends the countdown
        // without being shown.
        owner.owner.remainingTime--;
        // A null timer means the countdown was already stopped, but a tick queued before that can
        // still arrive here; it then only dismisses.
        if (owner.owner.remainingTime <= 0 || owner.owner.timer == null) {
            if (owner.owner.timer != null) {
                owner.owner.timer.cancel();
                owner.owner.timer = null;
            }
            owner.owner.dismissAfterDelay();
            return;
        }
        // days, hours, minutes, seconds
        int[] timeArray = CommonData.splitTime(owner.owner.remainingTime);
        String days = timeArray[0] >= 10 ? "" + timeArray[0] : "0" + timeArray[0];
        String hours = timeArray[1] >= 10 ? "" + timeArray[1] : "0" + timeArray[1];
        String mins = timeArray[2] >= 10 ? "" + timeArray[2] : "0" + timeArray[2];
        String secs = timeArray[3] >= 10 ? "" + timeArray[3] : "0" + timeArray[3];
        // Days appear only when nonzero: [0,1,5,9] gives "01H : 05m : 09s", while [2,3,4,5] gives
        // "02d : 03H : 04m" and drops the seconds.
        String valueStr = timeArray[0] > 0 ? days + "d : " + hours + "H" + " : " + mins + "m" : hours + "H" + " : " + mins + "m" + " : " + secs + "s";
        owner.owner.winnerTime.setText(valueStr);
    }
}
