/*
 * UI-thread job that makes the offline screen's popup view invisible, reaching it through the
 * HideViewTimerTask's offline field. Any failure is printed and otherwise ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class HideViewRunnable2 implements Runnable
{
     final HideViewTimerTask task;
    HideViewRunnable2(HideViewTimerTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        try
        {
            this.task.offline.popupView.setVisibility(View.INVISIBLE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
