package com.ixvinor.rummygamesunnyleone.code;

class GameLoopRunnable implements Runnable {
    OuterUiTimerTask task;

    GameLoopRunnable(OuterUiTimerTask task) {
        this.task = task;
    }

    public void run() {
        try {
            // This was posted from a timer. If loopTimer has been cleared since then, the refresh
            // is skipped.
            if (task.outer.activity.host.loopTimer == null) {
                return;
            }
            task.outer.activity.host.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
