/*
 * Timer task that carries a JSON array and, when it fires, hands itself to ParseEventsTask on the
 * playing activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

import org.json.JSONArray;

class ArrayUpdateTimerTask extends TimerTask {
    final TutorialEventHandler owner;
    final JSONArray array;

    ArrayUpdateTimerTask(TutorialEventHandler owner, JSONArray array) {
        this.owner = owner;
        this.array = array;
    }

    @Override
    public void run() {
        owner.holder.playing.runOnUiThread(new ParseEventsTask(this));//ui update code
    }
}
