/*
 * Runs one countdown tick on the UI thread. It shows or hides the start message and reports the
 * current count to ResultActivity's listener as a playingTimer event. It then decrements countdown
 * and starts the tutorial once the count drops below 2, no dialog is open and play is not
 * finished.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class CountdownUiTask implements Runnable {
    final CountdownTimerTask task;

    CountdownUiTask(CountdownTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // At zero or below, the timer is cancelled and the text is cleared, but the reporting and
        // decrement steps below still run.
        if (task.owner.countdown <= 0) {
            if ( task.owner.countdownTimer != null ){
                task.owner.countdownTimer.cancel();
            }
            task.owner.countdownText.setVisibility(View.INVISIBLE);
            task.owner.countdownText.setText("");
        } else {
            task.owner.countdownText.setText("New game start after " + task.owner.countdown);
            task.owner.countdownText.setVisibility(View.VISIBLE);
        }

        // Pass the remaining time on to the result screen's listener
        if(ResultActivity.eventListener!=null){
            try{
                JSONObject eventData=new JSONObject();
                JSONObject eData=new JSONObject();
                eData.put("t",task.owner.countdown);
                eventData.put("data",eData);
                ResultActivity.eventListener.onEvent("playingTimer",eventData.toString());
            }catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The decrement comes after reporting, so the listener sees the value on screen. For
        // example, countdown 2 is sent, becomes 1, and startTutorial runs.
        task.owner.countdown--;
        if (task.owner.countdown < 2 && !task.owner.isDialogOpen && !task.owner.isFinished ) {
            task.owner.startTutorial();
        }
    }
}
