package com.ixvinor.rummygamesunnyleone.code;

class ActivityUpDown7Listener implements Dashboard.DashboardCallback {
    final ActivityUpDown7 activity;

    ActivityUpDown7Listener(ActivityUpDown7 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, int scrollOffset) {
    }

    /**
     * Each page change shows cardGlowImage again through showViewDelayed with 300 and 300.
     * Scrolling alone does nothing.
     */
    @Override
    public void onPageChanged(int position, int scrollOffset) {
        this.activity.showViewDelayed(activity.cardGlowImage, 300, 300);
    }
}
