/*
 * Handles the finish button click. It plays the button sound and sends "finishScreen" with an
 * empty payload to every non-null registered listener except Dashboard's own tracker. It then
 * disconnects, clears the login type, opens the splash activity and finishes the dashboard.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

import java.util.ArrayList;

class FinishClickListener implements View.OnClickListener {
    final EventRunnable2 host;
    FinishClickListener(EventRunnable2 host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        CommonData.managerHelper.playBtnClick();
        // A copy is iterated, so a listener that changes the shared list during onEvent does not
        // upset the loop. Listeners are notified from last to first.
        final ArrayList list = new ArrayList<>(host.host.dashboard.commonData.listeners);
        for (int i = list.size() - 1; i >= 0; --i) {
            // Dashboard's own tracker is left out, so only the other screens receive the finish
            // event.
            if (list.get(i) != Dashboard.eventTracker && list.get(i) != null) {
                ((EventTracker) list.get(i)).onEvent("finishScreen", "");
            }
        }
        CommonData.dataHelper.disconnect();
        PrefData.setLoginType("");
        Activity activity = host.host.dashboard;
        activity.startActivity(new Intent(activity, GameSplashActivity.class));
        host.host.dashboard.finish();
    }
}
