/*
 * Handles taps on the artifact screen's rule-close button and its three tab buttons. Every tap
 * first plays the click sound and stamps CommonData.lastTime. A tab tap also sends an art-popup
 * event and switches the activity to that tab.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class ArtifactTapRunnable implements Runnable {
    ArtifactMain activity;
    View v;

    ArtifactTapRunnable(ArtifactMain activity, View v) {
        this.activity = activity;
        this.v = v;
    }

    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            CommonData.lastTime = SystemClock.elapsedRealtime();

            // tab stays 0 for the close button or an unmatched view, so selectTab runs only for
            // tabs 1 to 3. For example, tab2Button sets tab to 2, sends "smg" and calls
            // selectTab(2).
            int tab = 0;
            if (v == activity.winRuleCloseButton) {
                activity.toggleTicketHelp(false);
            } else if (v == activity.tab1Button) {
                tab = 1;
                EventSender.sendArtPopup(activity.gameUtils, "ssi");
            } else if (v == activity.tab2Button) {
                tab = 2;
                EventSender.sendArtPopup(activity.gameUtils, "smg");
            } else if (v == activity.tab3Button) {
                tab = 3;
                EventSender.sendArtPopup(activity.gameUtils, "shs");
            }

            if (tab != 0) {
                activity.selectTab(tab);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
