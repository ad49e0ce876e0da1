/*
 * Applies one server event to the more-bonus screen on the UI thread. A non-blank payload is
 * parsed as JSON, and the "LSPN" event fills the invite text and builds the daily and invite
 * reward rows from the payload's "data" object. A null or blank payload is logged, and only
 * "finishScreen" is acted on, by closing the activity. Any other event name is logged as unhandled
 * in both branches.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class BonusDataTask implements Runnable {
    final MoreBonusEventListener listener;
    final String json;
    final String eventName;

    BonusDataTask(MoreBonusEventListener listener, String json, String eventName) {
        this.listener = listener;
        this.json = json;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        try{
            // Null and "" both take the blank-data branch, so a "finishScreen" event is expected
            // to carry no payload; a "finishScreen" with a non-empty body falls to the unhandled
            // case instead.
            if (json != null && !json.equalsIgnoreCase("")) {
                JSONObject payload = new JSONObject(json);
                switch (eventName) {
                    case "LSPN":
                        JSONObject data = payload.getJSONObject("data");
                        String inviteInfo = "EVERY " + data.getInt("invFndC") + " FRIENDS GET A " + data.getInt("invFndRwd")
                                + "% INCREASE IN YOUR INVITE BONUS TILL MAX OF 100%"
                                + " YOU HAVE SUCCESSFULLY INVITED " + data.getInt("invFndC") + " FRIENDS HENCE YOU HAVE "
                                + data.getInt("invBonus") + "% BONUS";
                        // The displayed text comes from localized entry 18 of the spin game data,
                        // with its placeholders filled from the payload below.
                        inviteInfo = LocalizedStrings.getText(LocalizedStrings.spinGameData, 18);
                        // Each tag takes the raw field value, e.g. invFndC 5 and invBonus 20 turn
                        // "<f>" into "5" and "<r>" into "20%"; only "<r>" gets the percent sign.
                        inviteInfo = inviteInfo.replace("<f>", data.getString("invFndC"))
                                .replace("<q>", data.getString("invFndRwd"))
                                .replace("<i>", data.getString("invC"))
                                .replace("<r>", data.getString("invBonus") + "%");
                        listener.activity.inviteBonusInfo.setText(inviteInfo);
                        // A missing key throws here or in the getters, jumps to the catch and is
                        // only logged, so views already changed keep their new state; e.g. without
                        // "dayArray" the invite text is set but no reward rows are added.
                        JSONArray dayArray = data.getJSONArray("dayArray");
                        // Each addRewardViews call gets its container, its list of row views, the
                        // reward array and the current bonus value ("dsBonus" for daily,
                        // "invBonus" for invite).
                        listener.activity.addRewardViews(listener.activity.dailyBonusLayout,
                                listener.activity.dailyViews, dayArray, data.getInt("dsBonus"));
                        JSONArray invArray = data.getJSONArray("invArray");
                        listener.activity.addRewardViews(listener.activity.inviteBonusLayout,
                                listener.activity.inviteViews, invArray, data.getInt("invBonus"));
                        break;
                    default:
                        Logger.logError("Activity_MoreBonus", "Unhandled event...............!" + eventName);
                        break;
                }
            } else {
                Logger.logError("Activity_MoreBonus", "Data is blank.........! " + eventName);
                switch (eventName) {
                    case "finishScreen":
                        listener.activity.finish();
                        break;
                    default:
                        Logger.logError("Activity_MoreBonus", "Unhandled event...............!" + eventName);
                        break;
                }
            }
        } catch (Exception e) {
            Logger.logException("Activity_MoreBonus", "listen Event Error = ", e);
        }
    }
}
