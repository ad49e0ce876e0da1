/*
 * Timer task that runs RefreshRunnable4 on the UI thread only while the tutorial still holds a
 * timer; setting tutorialTimer to null stops further refreshes from being queued.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ShowWaitTask extends TimerTask {
    final CardDragTouchListener2 holder;

    ShowWaitTask(CardDragTouchListener2 cardDragTouchListener2) {
        this.holder = cardDragTouchListener2;
    }

    @Override
    public void run() {
        try {
            if (holder.tutorial.tutorialTimer == null) {
                return;
            }
            holder.tutorial.runOnUiThread(new RefreshRunnable4(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
