/*
 * Runnable that refreshes the tutorial table, reached through a long chain of holder fields,
 * unless that screen's timer has been set to null.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DeckRefreshTask implements Runnable {
    final UiRefreshTask holder;

    DeckRefreshTask(UiRefreshTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // A null link anywhere in the holder chain throws here and is printed rather than passed
        // to the caller.
        try {
            // Once timer is null, a task already queued does nothing.
            if (holder.holder.holder.holder.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.timer == null) {
                return;
            }
            holder.holder.holder.holder.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.refreshTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
