/*
 * Timer task that holds a launch intent, a request code and a text. When it fires, it runs a
 * TableResetTask on the UI thread of the activity reached through the handler's holder, because
 * the timer thread is not the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import java.util.TimerTask;

class IntentDelayTask extends TimerTask {
    final TutorialEventHandler handler;
    final Intent intent;
    final int requestCode;
    final String extraText;

    IntentDelayTask(TutorialEventHandler eventHandler, Intent launchIntent, int code, String text) {
        this.handler = eventHandler;
        this.intent = launchIntent;
        this.requestCode = code;
        this.extraText = text;
    }

    public void run() {
        handler.holder.playing.runOnUiThread(new TableResetTask(this));
    }
}
