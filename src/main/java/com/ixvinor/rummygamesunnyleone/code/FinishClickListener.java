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
        CommonData.managerHelper.playClickSound();
        // Works on a copy, so listeners that unregister during "finishScreen" do not disturb the
        // loop.
        final ArrayList list = new ArrayList<>(host.owner.activity.connection.listeners);
        for (int i = list.size() - 1; i >= 0; --i) {
            // Runs from last to first, skipping Dashboard's tracker and null entries.
            if (list.get(i) != Dashboard.eventTracker && list.get(i) != null) {
                ((EventTracker) list.get(i)).onEvent("finishScreen", "");
            }
        }
        // After notifying: disconnect, clear the login type, start the splash screen, then close
        // this screen.
        host.owner.activity.connection.disconnect();
        PrefData.setLoginType("");
        Activity activity = host.owner.activity;
        activity.startActivity(new Intent(activity, GameSplashActivity.class));
        host.owner.activity.finish();
    }
}
