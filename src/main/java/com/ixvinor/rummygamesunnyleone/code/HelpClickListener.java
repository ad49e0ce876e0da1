/*
 * Any click on this listener plays the button sound and dismisses the offline screen's current
 * popup.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class HelpClickListener implements View.OnClickListener {

    final OfflineClickTask owner;

    HelpClickListener(OfflineClickTask owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        CommonData.managerHelper.playBtnClick();
        owner.owner.offline.commonData.dismissPopup();
    }
}
