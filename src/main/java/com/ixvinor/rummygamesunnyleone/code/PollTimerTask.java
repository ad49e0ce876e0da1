/*
 * Timer callback that, while Playing's timer is still set, reaches Playing through a chain of
 * holder fields and posts a DeferredGameTask to the UI thread; exceptions are only printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PollTimerTask extends TimerTask {
    final TutorialSlideListener holder;

    PollTimerTask(TutorialSlideListener bulkDiscardCallback) {
        holder = bulkDiscardCallback;
    }

    @Override
    public void run() {
        try {
            if (holder.owner.holder.holder.playing.timer == null) {
                // The timer has already been cleared
                return;
            }
            holder.owner.holder.holder.playing.runOnUiThread(new DeferredGameTask(this));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
