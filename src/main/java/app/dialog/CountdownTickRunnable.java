/*
 * Runs one countdown second for QualifiedDialog on the UI thread. It decrements remainingTime,
 * stops the timer and dismisses the dialog when the time is up, and otherwise writes the formatted
 * remaining time.
 */
package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class CountdownTickRunnable implements Runnable {

    final CountdownTask task;

    CountdownTickRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        task.dialog.remainingTime--;

        // Nulling the timer makes ticks already queued on the UI thread take this branch too, so
        // they only repeat the dismiss.
        if (task.dialog.remainingTime <= 0 || task.dialog.timer == null) {
            // Timer finished
            if (task.dialog.timer != null) {
                task.dialog.timer.cancel();
                task.dialog.timer = null;
            }

            task.dialog.dismissIfShowing();
            return;
        }

        int[] times = CommonData.splitTime(task.dialog.remainingTime);

        // Day
        String endDayTime = (times[0] < 10) ? "0" + times[0] : "" + times[0];

        // Hours
        String endHourTime = (times[1] < 10) ? "0" + times[1] : "" + times[1];

        // Minutes
        String endMinutesTime = (times[2] < 10) ? "0" + times[2] : "" + times[2];

        // Seconds
        String endSecondsTime = (times[3] < 10) ? "0" + times[3] : "" + times[3];

        String temp = " ";

        // A nonzero first field switches the format: times {1,5,3,9} give "01d : 05H : 03m", and
        // {0,2,7,45} give "02H : 07m : 45s", with each field zero-padded to two digits.
        if (times[0] > 0) {
            temp = endDayTime + "d : " + endHourTime + "H : "
                    + endMinutesTime + "m";
        } else {
            temp = endHourTime + "H : "
                    + endMinutesTime + "m : "
                    + endSecondsTime + "s";
        }

        task.dialog.winnerTimeText.setText(temp);
    }
}
