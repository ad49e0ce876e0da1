/*
 * Sets up the result activity in a fixed order: utilities, views, listeners, listener registration
 * with screenUtils, then a vertical linear layout for the score list. It then replays data from
 * the intent. "localMode" sets the shown flag, and an "en" plus "data" pair reaches the event
 * listener as one event. A cached buddy list is sent last as a "GBL" event.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

class ResultActivityInitRunnable implements Runnable {
    final ResultActivity activity;

    ResultActivityInitRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.initUtils();
            activity.initViews();
            activity.initListener();

            // This registration must come after initUtils, which runs first and precedes any use
            // of screenUtils.
            activity.screenUtils.addListener(ResultActivity.eventListener, activity.context);

            try {
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                activity.scoreList.setLayoutManager(manager);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent i = activity.getIntent();
            // Without this extra, shown keeps its current value.
            if (i.hasExtra("localMode")) {
                activity.shown = i.getBooleanExtra("localMode", false);
            }

            if (i.hasExtra("en") && i.hasExtra("data")) {
                ResultActivity.eventListener.onEvent(i.getStringExtra("en"), i.getStringExtra("data"));
            }

            // An empty cached buddy list sends no GBL event. A null list throws and is caught below.
            if (!activity.screenUtils.buddyListData.equals("")) {
                ResultActivity.eventListener.onEvent("GBL", activity.screenUtils.buddyListData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
