package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;

/**
 * Recycles the given view and then calls the garbage collection
 */
final class GcRunnable implements Runnable {
    final View view;

    GcRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Recycling runs first, so anything it releases is already unreferenced when collection is
        // requested.
        CommonData.recycleViews(view);
        Logger.logError("CommonData", "Call GC..........!");
        CommonData.runGarbageCollection();
    }
}
