package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * The settings panel's backdrop: a tap outside the panel plays the click sound and hides the panel.
 * The clicked view itself is not used.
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
