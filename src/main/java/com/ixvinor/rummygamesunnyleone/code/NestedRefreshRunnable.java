package com.ixvinor.rummygamesunnyleone.code;

class NestedRefreshRunnable implements Runnable {
        final DashboardPopupCallback task;
    NestedRefreshRunnable(DashboardPopupCallback ref) {
        this.task = ref;
    }
    @Override
    public void run() {
        try {
            // Reaches the activity through the listener links; any failure is printed and ignored.
            this.task.listener.slideListener.owner.owner.activity.showUpCard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
