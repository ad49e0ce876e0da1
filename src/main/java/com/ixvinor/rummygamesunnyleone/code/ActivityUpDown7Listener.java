package com.ixvinor.rummygamesunnyleone.code;

class ActivityUpDown7Listener implements Dashboard.DashboardCallback {
    final ActivityUpDown7 activity;

    ActivityUpDown7Listener(ActivityUpDown7 activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(int position, int scrollOffset) {
    }

    /**
     * Each end of the hand animation shows cardGlowImage again through showViewDelayed with 300
     * and 300. Its start does nothing.
     */
    @Override
    public void onFinish(int position, int scrollOffset) {
        this.activity.showViewDelayed(activity.cardGlowImage, 300, 300);
    }
}
