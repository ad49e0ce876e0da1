/*
 * Dashboard callback that shows the activity's hand image whenever a dashboard event starts,
 * whatever its event numbers; finish events are ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class UpDown7Listener implements Dashboard.DashboardCallback {
    final ActivityUpDown7 down;

    UpDown7Listener(ActivityUpDown7 upDown7) {
        down = upDown7;
    }

    @Override
    public void onStart(int eventMajor, int eventMinor) {
        this.down.handImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(int eventMajor, int eventMinor) {

    }
}
