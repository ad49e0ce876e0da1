/*
 * Timer task that moves work to the UI thread by posting a TutorialStartTask through the playing
 * activity's runOnUiThread. Errors are only printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiTimerTask extends TimerTask {
    final CardMoveCallback holder;

    UiTimerTask(CardMoveCallback a) {
        holder = a;
    }

    public void run() {
        try {
            holder.playing.runOnUiThread(new TutorialStartTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
