package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class WinnerAnnouncementRunnable implements Runnable {
    final DelayedUiTimerTask2 owner;

    WinnerAnnouncementRunnable(DelayedUiTimerTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // selectedIndex equal to the winner count means every winner has been shown. ARTWIN is
        // then sent with an empty payload and the screen closes.
        if (owner.outer.outer.outer.outer.outer.outer.outer.outer.announcement.selectedIndex == owner.outer.outer.outer.outer.outer.outer.outer.outer.announcement.winnerList.length()) {
            CommonData.dataHelper.sendEvent("ARTWIN", new JSONObject());
            owner.outer.outer.outer.outer.outer.outer.outer.outer.announcement.finish();
        } else {
            // Ribbon mode and the name text are cleared before the next congratulation view
            // appears.
            owner.outer.outer.outer.outer.outer.outer.outer.outer.announcement.ribbonMode = false;
            owner.outer.outer.outer.outer.outer.outer.outer.outer.announcement.congratsTimerName.setText("");
            owner.outer.outer.outer.outer.outer.outer.outer.outer.announcement.congratsTimerName.setVisibility(View.VISIBLE);
            owner.outer.outer.outer.outer.outer.outer.outer.outer.announcement.showCongratsView();
        }
    }
}
