/*
 * Counts a shared countdown down by one on each run and writes it into one of two text views,
 * chosen by the task's index. Each part is padded to two digits and followed by localized text
 * index 6. When the count runs out, or another path has already cleared the shared timer, it hides
 * that view instead. All state, meaning the count, the timer and both views, lives on task.main,
 * so every runnable built for that object reads and changes the same values.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

class ArtifactCountdownRunnable implements Runnable {
    final ArtifactMainTimerTask task;
    ArtifactCountdownRunnable(final ArtifactMainTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The count drops before any check, so a count of 1 becomes 0 here and the view is hidden
        // on this run.
        task.main.countdownMillis--;
        TextView textView;
        // Index 1 writes to text3. Any other index writes to sunnyName3Text.
        if (task.index == 1) {
            textView = task.main.text3;
        }
        else {
            textView = task.main.sunnyName3Text;
        }
        // Cancelling the timer and setting it to null makes every later tick take this branch and
        // stop at once.
        if (task.main.countdownMillis <= 0L || task.main.countdownTimer == null) {
            if (task.main.countdownTimer != null) {
                task.main.countdownTimer.cancel();
                task.main.countdownTimer = null;
            }
            textView.setVisibility(View.GONE);
            return;
        }
        final int[] splitTime = CommonData.splitTime(task.main.countdownMillis);
        String string;
        // Parts below 10 get a leading zero, so 7 becomes "07" and 12 stays "12".
        if (splitTime[0] < 10) {
            string = new StringBuilder().append("0").append(splitTime[0]).toString();
        }
        else {
            string = new StringBuilder().append("").append(splitTime[0]).toString();
        }
        String string2;
        if (splitTime[1] < 10) {
            string2 = new StringBuilder().append("0").append(splitTime[1]).toString();
        }
        else {
            string2 = new StringBuilder().append("").append(splitTime[1]).toString();
        }
        String string3;
        if (splitTime[2] < 10) {
            string3 = new StringBuilder().append("0").append(splitTime[2]).toString();
        }
        else {
            string3 = new StringBuilder().append("").append(splitTime[2]).toString();
        }
        String string4;
        if (splitTime[3] < 10) {
            string4 = new StringBuilder().append("0").append(splitTime[3]).toString();
        }
        else {
            string4 = new StringBuilder().append("").append(splitTime[3]).toString();
        }
        // A positive first part shows days, hours and minutes, and the seconds are left out. For
        // example, parts [2,3,4,9] give "02d : 03H : 04m ".
        if (splitTime[0] > 0) {
            textView.setText(new StringBuilder().append(string).append("d : ").append(string2).append("H : ").append(string3).append("m ").append(LocalizedStrings.getText(LocalizedStrings.artifactData, 6)).toString());
            return;
        }
        // With no days it shows hours, minutes and seconds. For example, parts [0,5,7,3] give "05H
        // : 07m : 03s ".
        textView.setText(new StringBuilder().append(string2).append("H : ").append(string3).append("m : ").append(string4).append("s ").append(LocalizedStrings.getText(LocalizedStrings.artifactData, 6)).toString());
    }
}
