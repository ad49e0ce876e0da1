/*
 * UI-thread job that makes the offline table's timer text INVISIBLE rather than GONE, so the text
 * keeps its layout space. Any exception is printed and then ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class HidePlayingOfflineRunnable implements Runnable
{
    final PlayingOffline activity;
    HidePlayingOfflineRunnable(PlayingOffline activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        try
        {
            this.activity.timerText.setVisibility(View.INVISIBLE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
