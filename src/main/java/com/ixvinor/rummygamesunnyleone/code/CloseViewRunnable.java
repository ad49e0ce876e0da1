/*
 * Runnable that finishes the artifact winner wait activity when the clicked view is its close
 * button or close background image; any other view does nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class CloseViewRunnable implements Runnable {
    final ArtWinnerWaitActivity activity;
    final View view;

    CloseViewRunnable(ArtWinnerWaitActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        try
        {
            if(this.view==activity.closeButton||this.view==activity.closeBackImage)
            {
                activity.finish();
            }
        }catch (Exception e){e.printStackTrace();}
    }
}
