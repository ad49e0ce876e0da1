package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

/**
 * Handles clicks on the Callbreak screen buttons.
 */
class CallbreakClickRunnable implements Runnable {

    PlayingCallbreak activity;
    View v;

    CallbreakClickRunnable(PlayingCallbreak activity, View v) {
        this.activity = activity;
        this.v = v;
    }

    public void run() {
        try {

            // The menu layout is brought to the front before it is shown, so it draws above its
            // siblings. The info panel is hidden at the same time.
            if (v == activity.menuButton) {
                activity.menuLayout.bringToFront();
                activity.showMenu(true);
                activity.showInfoPanel(false);
            } else if (v == activity.closeButton || v == activity.purchaseButton) {
                try {
                    CommonData.dataHelper.sendEvent("CLSPUP", new JSONObject());
                    activity.hidePurchaseMenu();
                    if (v == activity.purchaseButton) {
                        Logger.logError("PlayingCallbreak", "EEEE " + activity.purchaseInfo);
                        // purchaseInfo needs InAppId, _id, StoreType, vprice and Chips. If any is
                        // missing, the purchase is skipped, but the menu stays hidden.
                        String InAppId = activity.purchaseInfo.getString("InAppId");
                        JSONObject dev = CommonData.buildPurchaseJson(activity.purchaseInfo.getString("_id"), InAppId,
                                activity.purchaseInfo.getString("StoreType"), "", activity.purchaseInfo.getString("vprice"), activity.purchaseInfo.getLong("Chips"), "", "store");
                        Logger.logError("PlayingCallbreak", "Devpayload ========== " + dev);

                        // The same InAppId goes to the purchase call and into the payload, and the
                        // payload is passed as a JSON string.
                        activity.startPurchase(InAppId, true, dev.toString());
                    }
                } catch (Exception e) {
                    Logger.logException("PlayingCallbreak", "purchase pack error", e);
                }
            } else if (v == activity.chipsButton || v == activity.balanceButton) {
                // An empty lastMessage sends CS. Any other message opens Store instead.
                if (activity.utils.lastMessage.equalsIgnoreCase("")) {
                    CommonData.dataHelper.sendEvent("CS", new JSONObject());
                } else {
                    Intent i = new Intent(activity, Store.class);
                    activity.startActivity(i);
                }
            } else if (v == activity.gsisButton) {
                activity.utils.hideMenu();
                CommonData.dataHelper.sendEvent("GSIS", new JSONObject());
            } else if (v == activity.sbButton) {
            } else if (v == activity.sbTextButton) {
                activity.utils.hideMenu();
                CommonData.dataHelper.sendEvent("SB", new JSONObject());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
