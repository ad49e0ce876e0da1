/*
 * Runnable that applies one spinner socket event to the listener's activity. With a non-empty JSON
 * payload, "GSD" fills the spinner screen from its data object and sends a tracking event, and
 * "GSR" dismisses the loader. With a blank payload only "finishScreen" is acted on, closing the
 * activity. Unknown events are logged. Any exception, such as one from a missing key, is logged,
 * and the updates made before it stay in place.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONObject;

class SpinnerEventHandler implements Runnable {
    final SpinnerEventListener owner;
    final String json;
    final String event;

    SpinnerEventHandler(SpinnerEventListener socketListener, String jsonData, String eventName) {
        this.owner = socketListener;
        this.json = jsonData;
        this.event = eventName;
    }

    @Override
    public void run() {
        try {
            // A null or empty payload goes to the blank-data branch instead of being parsed.
            if (json != null && !json.equalsIgnoreCase("")) {
                JSONObject jsonObject = new JSONObject(json);

                switch (event) {
                    case "GSD":

                        JSONObject data = jsonObject.getJSONObject("data");

                        // The three spinner images come from the server keys SpinnerImage,
                        // SpinnerArrow and SpinnerButton. Each is turned into a URL by
                        // layoutHelper and passed together with a bundled drawable resource.
                        DownloadImageHelper.displayImageWithDelay(owner.activity.layoutHelper.getImageUrl(data.getString("SpinnerImage")), owner.activity.wheelHolder, R.drawable.offer_spinner, 0, null);
                        DownloadImageHelper.displayImageWithDelay(owner.activity.layoutHelper.getImageUrl(data.getString("SpinnerArrow")), owner.activity.wheelTag, R.drawable.spin_pointer, 0, null);

                        DownloadImageHelper.displayImageWithPlaceholder(owner.activity.layoutHelper.getImageUrl(data.getString("SpinnerButton")), owner.activity.spinButton, R.drawable.spin_wheel_btn, null);
                        owner.activity.titleText.setText(data.getString("Header"));

                        owner.activity.previewMode = data.getInt("ispreview");

                        // sectorCount is the number of entries in spinnerData, and spinIndex holds
                        // the server's result value.
                        owner.activity.sectorCount = data.getJSONArray("spinnerData").length();
                        owner.activity.spinIndex = data.getInt("result");

                        String eventValue;
                        // An ispreview of 1 enables back navigation, shows the close controls and
                        // tracks the action as "trigger". Any other value disables back, sets the
                        // close controls to INVISIBLE (they still take layout space) and tracks
                        // "click".
                        if (owner.activity.previewMode == 1) {
                            eventValue = "trigger";
                            owner.activity.backEnabled = true;
                            owner.activity.closeButton.setVisibility(View.VISIBLE);
                            owner.activity.closeBackground.setVisibility(View.VISIBLE);
                        } else {
                            eventValue = "click";
                            owner.activity.backEnabled = false;
                            owner.activity.closeButton.setVisibility(View.INVISIBLE);
                            owner.activity.closeBackground.setVisibility(View.INVISIBLE);
                        }

                        owner.activity.eventName = data.getString("PlanTitle");

                        // fromScreen is only filled when it is empty, so a value set before this
                        // event wins. For example, the PlanType "Daily Offer" becomes
                        // "daily_offer".
                        if (owner.activity.fromScreen.equalsIgnoreCase("")) {
                            owner.activity.fromScreen = data.getString("PlanType").toLowerCase().replace(" ", "_");
                        }

                        // "room" is used when Playing.context is set, and "lobby" otherwise.
                        owner.activity.eventData = (Playing.context == null ? "lobby" : "room");

                        // fromScreen is sent in two argument positions, and the label is
                        // "trigger_" followed by PlanTitle.
                        TrackingHelper.sendTrackEventWithDetail("track_primary_data",
                                "offer", "spinner",
                                owner.activity.fromScreen,
                                "trigger_" + owner.activity.eventName,
                                eventValue,
                                owner.activity.eventData,
                                owner.activity.fromScreen);

                        break;
                    case "GSR":
                        owner.activity.layoutHelper.dismissLoader();
                        break;
                    default:
                        Logger.logError("SpinnerActivity", "Unhandled event...............!" + event);
                        break;
                }
            } else {
                Logger.logError("SpinnerActivity", "Data is blank.........! " + event);

                // Without a payload only "finishScreen" does anything; "GSD" and "GSR" end up in
                // the unhandled log here.
                switch (event) {
                    case "finishScreen":
                        owner.activity.finish();
                        break;
                    default:
                        Logger.logError("SpinnerActivity", "Unhandled event...............!" + event);
                        break;
                }
            }

        } catch (Exception e) {
            Logger.logException("SpinnerActivity", "listen Event Error = ", e);
        }
    }
}
