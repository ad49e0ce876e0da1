package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

/**
 * One countdown tick. It shows the remaining seconds and then counts down by one.
 */
class CountdownTickRunnable implements Runnable {

    final CallbreakTimerTask callbreakTimerTask;

    CountdownTickRunnable(CallbreakTimerTask callbreakTimerTask) {
        this.callbreakTimerTask = callbreakTimerTask;
    }

    @Override
    public void run()
    {

        // A null timer means the countdown was stopped, so late ticks do nothing.
        if (callbreakTimerTask.owner.countdownTimer == null)
        {
            return;
        }

        // At zero or below, the tick cancels the timer, closes the wait dialog if it is showing,
        // and hides the text.
        if (callbreakTimerTask.owner.countdownSeconds <= 0)
        {
            if (callbreakTimerTask.owner.countdownTimer != null)
            {
                callbreakTimerTask.owner.countdownTimer.cancel();
            }
            if (callbreakTimerTask.owner.waitDialog != null && callbreakTimerTask.owner.waitDialog.isShowing())
            {
                callbreakTimerTask.owner.waitDialog.close();
            }
            callbreakTimerTask.owner.countdownText.setVisibility(View.INVISIBLE);


            return;
        }

        callbreakTimerTask.owner.countdownText.setVisibility(View.VISIBLE);

        // index 0 or below uses entry 13 with "<t>". Otherwise entry 39 with "<sec>" is used.
        if (callbreakTimerTask.index <= 0)
        {
            callbreakTimerTask.owner.countdownText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 13).replace("<t>",""+callbreakTimerTask.owner.countdownSeconds));

        }
        else
        {
            callbreakTimerTask.owner.countdownText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 39).replace("<sec>", "" + callbreakTimerTask.owner.countdownSeconds));

        }

        // The decrement comes after display. Starting at 3 shows 3, 2, 1, and the next tick hides
        // the text.
        callbreakTimerTask.owner.countdownSeconds--;
    }
}
