package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Plays the click sound, then sends every click to handleButtonClick. The clicked view itself is
 * not used.
 */
class DashboardClickListener implements View.OnClickListener {
   final Dashboard dashboard;

   DashboardClickListener(Dashboard dashboard) {
      this.dashboard = dashboard;
   }

   @Override
   public void onClick(View view) {
      CommonData.managerHelper.playBtnClick();
      this.dashboard.hideSettingsPanel();
   }
}
