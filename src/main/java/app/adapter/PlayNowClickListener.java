/*
 * Plays the click sound and sends a "playNow" event with an empty payload to the dashboard's
 * static event tracker; if that tracker is null, it only logs an error.
 */
package app.adapter;

import android.view.View;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.code.Dashboard;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class PlayNowClickListener implements View.OnClickListener {
    final TicketRulesAdapter adapter;

    PlayNowClickListener(TicketRulesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CommonData.managerHelper.playBtnClick();
        EventTracker eventTracker = Dashboard.eventTracker;
        if (eventTracker != null) {
            eventTracker.onEvent("playNow", "");
        } else {
            Logger.logError("WinTicketRulesAdapter", "Dashboard handler is null.................!");
        }
    }
}
