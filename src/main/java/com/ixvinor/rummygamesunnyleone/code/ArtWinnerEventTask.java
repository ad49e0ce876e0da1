/*
 * Applies one event to the art-winner wait screen. A blank payload can only close the screen,
 * while a JSON payload either fills the prize view ("ARTWIN") or drives the countdown
 * ("artifactTimer"). Views are read and written on the activity reached through the listener, and
 * any parse or lookup failure is logged, so the screen keeps its previous content.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

/**
 * Handles art winner related events on the main thread.
 */
class ArtWinnerEventTask implements Runnable {
    final ArtWinnerEventListener listener;
    final String payload;
    final String eventName;

    ArtWinnerEventTask(ArtWinnerEventListener listener, String payload, String eventName) {
        this.listener = listener;
        this.payload = payload;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        try {
            // An empty string counts as blank just like null, so "finishScreen" is the only event
            // that needs no payload.
            if (payload == null || payload.equalsIgnoreCase("")) {
                Logger.logError("ArtWinnerWaitActivity", "Data is blank.........! " + eventName);
                switch (eventName) {
                    case "finishScreen":
                        listener.activity.finish();
                        break;
                    default:
                        Logger.logError("ArtWinnerWaitActivity", "Unhandled event...............!" + eventName);
                        break;
                }
            } else {
                JSONObject json = new JSONObject(payload);
                switch (eventName) {
                    // Expects a nested "data" object holding "type", "eventName" and "giftImage";
                    // a missing key throws, and nothing after it is set.
                    case "ARTWIN":
                        JSONObject dataJson = json.getJSONObject("data");
                        String dataType = dataJson.getString("type");
                        // Type "event", in any letter case, picks one pair of localized entries
                        // for subtitle and name; every other type picks the other pair.
                        if (dataType.equalsIgnoreCase("event")) {
                            listener.activity.subtitleText.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 34));
                            listener.activity.nameText.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 13));
                        } else {
                            listener.activity.subtitleText.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 33));
                            listener.activity.nameText.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 37));
                        }
                        listener.activity.titleText.setText(dataJson.getString("eventName"));
                        // The image field holds a path that uiHelper turns into a full URL before
                        // it is loaded into prizeImage.
                        DownloadImageHelper.displayImageWithDelay(listener.activity.uiHelper.getFullUrl(dataJson.getString("giftImage")), listener.activity.prizeImage, 0, 0, null);
                        break;
                    case "artifactTimer":
                        String time = json.getString("time");
                        // A time of "-1" closes the screen instead of being shown; any other
                        // string is shown exactly as sent.
                        if (time.equalsIgnoreCase("-1")) {
                            listener.activity.finish();
                        } else {
                            listener.activity.timeText.setText(time);
                        }
                        break;
                    default:
                        Logger.logError("ArtWinnerWaitActivity", "Unhandled event...............!" + eventName);
                        break;
                }
            }
        } catch (Exception e) {
            Logger.logException("ArtWinnerWaitActivity", "listen Event Error = ", e);
        }
    }
}
