/*
 * Forwards each tracked event, with its name and data, to the activity's UI thread by posting a
 * BonusDataTask; an exception thrown while posting is logged, not rethrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class MoreBonusEventListener implements EventTracker {

    final Activity_MoreBonus activity;

    MoreBonusEventListener(Activity_MoreBonus activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(final String eventName, final String data) {
        try {
            activity.runOnUiThread(new BonusDataTask(this, data, eventName));
        } catch (Exception e) {
            Logger.logException("Activity_MoreBonus", "listenEvent", e);
        }
    }
}
