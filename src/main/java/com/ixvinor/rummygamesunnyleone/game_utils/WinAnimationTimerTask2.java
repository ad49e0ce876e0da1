/*
 * Each timer tick hands a WinAnimationTask to the Activity's UI thread, because the frame update
 * touches views; seatView.context must therefore be an Activity.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;

import java.util.TimerTask;

//Need TimerTask to call running again and again
class WinAnimationTimerTask2 extends TimerTask
{
    final CallBreakUserView seatView;

    WinAnimationTimerTask2(CallBreakUserView callback)
    {
        this.seatView = callback;
    }

    @Override
    public void run()
    {
        ((Activity)seatView.context).runOnUiThread(new WinAnimationTask(this));
    }
}
