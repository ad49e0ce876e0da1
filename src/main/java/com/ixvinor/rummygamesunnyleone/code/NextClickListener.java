/*
 * Steps the dashboard's boot-value selection forward by one and redraws it, playing a click only
 * when a step happens.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

/**
 * Next click listener
 */
class NextClickListener implements View.OnClickListener {
    final Dashboard dashboard;

    NextClickListener(Dashboard d) {
        dashboard = d;
    }

    @Override
    public void onClick(View v) {
        Logger.logError("Dashboard", "Complete Json = " + dashboard.bootValues + " current position = " + dashboard.bootIndex);
        // bootIndex stops at bootMax, so a tap on the last entry only logs; with bootMax 3 and
        // bootIndex 3, nothing changes.
        if (dashboard.bootIndex < dashboard.bootMax) {
            CommonData.managerHelper.playBtnClick();
            dashboard.bootIndex++;
            dashboard.updateBootValueUi();
        }
    }
}
