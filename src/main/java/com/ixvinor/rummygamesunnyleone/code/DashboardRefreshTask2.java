/*
 * Disconnects the shared data helper, then posts a LogoutTask built from this task on the
 * dashboard's main handler after 500 ms.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class DashboardRefreshTask2 implements Runnable {
    final Dashboard activity;

    DashboardRefreshTask2(Dashboard activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonData.dataHelper.disconnect();

        activity.mainHandler.postDelayed(new LogoutTask(this), 500);
    }
}
