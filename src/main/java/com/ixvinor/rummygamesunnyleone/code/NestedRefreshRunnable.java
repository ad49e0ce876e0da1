package com.ixvinor.rummygamesunnyleone.code;

class NestedRefreshRunnable implements Runnable {
        final WheelRefreshTask task;
    NestedRefreshRunnable(WheelRefreshTask ref) {
        this.task = ref;
    }
    @Override
    public void run() {
        try {
            // Reaches the activity through four outer links; any failure is printed and ignored.
            this.task.outer.outer.outer.outer.activity.showWheelView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
