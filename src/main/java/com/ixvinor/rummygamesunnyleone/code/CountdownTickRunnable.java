/*
 * Runs one tick of the round countdown in activity.roundMessageText. Each call shows
 * remainingSeconds in a localized message and then lowers it by one. At zero or below it cancels
 * roundTimer, dismisses the scoreboard dialog if it is showing and hides the message.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

class CountdownTickRunnable implements Runnable {

    final CallbreakTimerTask callbreakTimerTask;

    CountdownTickRunnable(CallbreakTimerTask callbreakTimerTask) {
        this.callbreakTimerTask = callbreakTimerTask;
    }

    @Override
    public void run()
    {

        // Once roundTimer is null the countdown is over, so a late tick changes nothing.
        if (callbreakTimerTask.activity.roundTimer == null)
        {
            return;
        }

        if (callbreakTimerTask.activity.remainingSeconds <= 0)
        {
            if (callbreakTimerTask.activity.roundTimer != null)
            {
                callbreakTimerTask.activity.roundTimer.cancel();
            }
            if (callbreakTimerTask.activity.scoreboardDialog != null && callbreakTimerTask.activity.scoreboardDialog.isShowing())
            {
                callbreakTimerTask.activity.scoreboardDialog.dismissSafely();
            }
            callbreakTimerTask.activity.roundMessageText.setVisibility(View.INVISIBLE);


            return;
        }

        callbreakTimerTask.activity.roundMessageText.setVisibility(View.VISIBLE);

        // temp 0 or below uses entry 13 with "<t>". Otherwise entry 39 with "<sec>" is used.
        if (callbreakTimerTask.temp <= 0)
        {
            callbreakTimerTask.activity.roundMessageText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 13).replace("<t>",""+callbreakTimerTask.activity.remainingSeconds));

        }
        else
        {
            callbreakTimerTask.activity.roundMessageText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 39).replace("<sec>", "" + callbreakTimerTask.activity.remainingSeconds));

        }

        // The value drops after it is shown, so a start of 3 shows 3, 2, 1, and the fourth tick
        // ends the countdown.
        callbreakTimerTask.activity.remainingSeconds--;
    }
}
