/*
 * Fires on the Timer thread and moves each tick to the UI thread; the owner's context must be an
 * Activity or the cast fails.
 */
package app.dialog;

import android.app.Activity;

import java.util.TimerTask;

class ClockTimerTask extends TimerTask {
   final QuestDialog owner;


    ClockTimerTask(QuestDialog owner){
        this.owner=owner;
    }

    @Override
    public void run() {
        ((Activity) owner.context).runOnUiThread(new ClockUpdateTask(this));

    }
}
