/*
 * Steps the dashboard's boot-value selection back by one and redraws it, mirroring
 * NextClickListener.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Previous click listener
 */
class PreviousClickListener implements View.OnClickListener {
    final Dashboard dashboard;

    PreviousClickListener(Dashboard d) {
        dashboard = d;
    }

    @Override
    public void onClick(View v) {
        // Index 0 is the floor; a tap there does nothing, not even the click sound.
        if (dashboard.bootIndex > 0) {
            CommonData.managerHelper.playBtnClick();
            dashboard.bootIndex--;
            dashboard.updateBootValueUi();
        }
    }
}
