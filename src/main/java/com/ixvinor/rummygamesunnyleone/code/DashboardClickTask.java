/*
 * Runs the action for a dashboard control after a click has been posted. The clicked view is
 * compared by identity against the dashboard's controls, and only the first matching branch runs.
 * A branch may show a popup or panel, emit a server event through CommonData.dataHelper, open the
 * Store or TutorialVideo activity, or send tracking data. A view that matches no branch does
 * nothing, and any exception is printed rather than thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class DashboardClickTask implements Runnable {
    final Dashboard dashboard;
    final View view;

    DashboardClickTask(Dashboard dashboard, View view) {
        this.dashboard = dashboard;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // These are reference comparisons, so only these exact view instances match.
            if (view == dashboard.infoBtn) {
                dashboard.commonData.showInteractivePopup(Dashboard.appContext);
                TrackingHelper.sendTrackEvent("track_primary_data", "screen", "tutorial", "", "click", "", "");
            } else if (view == dashboard.buyChipsBtn || view == dashboard.userCoinText || view == dashboard.userChipsText) {
                if (view == dashboard.buyChipsBtn)
                    dashboard.trackPrimaryEvent("screen", "buy_chips", "click");

                // With an empty lastMessage the Store is not opened; instead "CS" is emitted with
                // an empty JSON object.
                if (dashboard.commonData.lastMessage.equalsIgnoreCase("")) {
                    CommonData.dataHelper.emit("CS", new JSONObject());
                } else {
                    Intent storeIntent = new Intent(Dashboard.appContext, Store.class);
                    // Only the coin text adds tab extra 2; the buy button and chips text open the
                    // Store without a tab extra.
                    if (view == dashboard.userCoinText)
                        storeIntent.putExtra("tab", 2);
                    dashboard.startActivity(storeIntent);
                }
            } else if (view == dashboard.freeChipsBtn) {
                dashboard.trackPrimaryEvent("screen", "free_chips", "click");
                // The loader is shown before "GSIS" is emitted, and the hand image is hidden
                // afterwards.
                dashboard.commonData.showDefaultLoader();
                CommonData.dataHelper.emit("GSIS", new JSONObject());
                dashboard.hideHandImage();
            } else if (view == dashboard.buddyBtn) {
                EventSender.sendBuddiesListByType(dashboard.commonData, "friend");
                TrackingHelper.sendTrackEvent("track_primary_data", "screen", "home", "", "click", "", "");
            } else if (view == dashboard.settingsBtn) {
                dashboard.showSettingsPanel();
            } else if (view == dashboard.artTimeLayout) {
                EventSender.sendArtPopup(dashboard.commonData, "ssi");
                TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
                trackingData.setLabel("event_icon");
                trackingData.setAction("click");
                // The name falls back to an empty string when the button text is null.
                trackingData.setName(dashboard.artTimeBtn.getText() != null ? dashboard.artTimeBtn.getText().toString() : "");
                TrackingHelper.sendTrackEventObject(trackingData.getData());
            } else if (view == dashboard.videoBtn) {
                TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
                data.setLabel("sunny_video");
                data.setOption("button_click");
                TrackingHelper.sendTrackEventObject(data.getData());
                Intent videoIntent = new Intent(dashboard, TutorialVideo.class);
                videoIntent.putExtra("type", TutorialVideo.TYPE_DEFAULT);
                dashboard.startActivity(videoIntent);
            } else if (view == dashboard.hotShotButton) {
                CommonData.dataHelper.emit("GSS", new JSONObject());
                // The ClearTouchTask runs 200 ms after "GSS" is emitted, on a Handler bound to the
                // current thread's looper.
                new Handler().postDelayed(new ClearTouchTask(this), 200);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
