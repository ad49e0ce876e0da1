/*
 * Runs a deferred store tab click, switching the store to tab 1 or tab 2 depending on which button
 * was clicked.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class StoreButtonRunnable implements Runnable {
    final DelayedClickListener task;
    final View view;

    StoreButtonRunnable(DelayedClickListener task, View view) {
        this.task = task;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Views are compared by identity; any other view leaves the tab unchanged, and errors
            // are printed.
            if (view == task.store.tab1Button) {
                task.store.setTabData(1);
            } else if (view == task.store.tab2Button) {
                task.store.setTabData(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
