/*
 * Resets the tutorial's declare zone to the dotted background and refreshes the table, reaching
 * the tutorial through a chain of holder references; any exception along the chain is printed and
 * ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.R;

class BackgroundResetTask implements Runnable {
    final UiThreadTimerTask3 holder;

    BackgroundResetTask(UiThreadTimerTask3 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            holder.holder.task.listener.outer.owner.holder.tutorial.declareZone.setBackgroundResource(R.drawable.bg_dotted);
            holder.holder.task.listener.outer.owner.holder.tutorial.refreshTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
