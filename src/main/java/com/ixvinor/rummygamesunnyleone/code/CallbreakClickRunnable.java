/*
 * Compares the clicked view with the PlayingCallbreak buttons and sends short command codes
 * through CommonData.dataHelper. The out-of-chips close button and the buy image share one branch:
 * both emit CLSPUP and hide the panel. The buy image also builds a purchase payload from tableInfo
 * and starts a purchase. The camera branch does nothing.
 */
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

            if (v == activity.menuButton) {
                // The menu layout is raised above its siblings before it is shown, and the info
                // panel is closed in the same step.
                activity.menuLayout.bringToFront();
                activity.toggleMenu(true);
                activity.toggleInfoPanel(false);
            } else if (v == activity.outOfChipsCloseButton || v == activity.buyButtonImage) {
                try {
                    CommonData.dataHelper.emit("CLSPUP", new JSONObject());
                    activity.hideOutOfChipsPanel();
                    if (v == activity.buyButtonImage) {
                        Logger.logError("PlayingCallbreak", "EEEE " + activity.tableInfo);
                        // tableInfo needs InAppId, _id, StoreType, vprice and Chips. If any is
                        // missing, the purchase is skipped, but the menu stays hidden.
                        String InAppId = activity.tableInfo.getString("InAppId");
                        // buildPurchaseJson gets the pack _id, InAppId, StoreType, vprice and
                        // Chips, with empty strings in the other slots and "store" last.
                        JSONObject dev = CommonData.buildPurchaseJson(activity.tableInfo.getString("_id"), InAppId,
                                activity.tableInfo.getString("StoreType"), "", activity.tableInfo.getString("vprice"), activity.tableInfo.getLong("Chips"), "", "store");
                        Logger.logError("PlayingCallbreak", "Devpayload ========== " + dev);

                        activity.startPurchase(InAppId, true, dev.toString());
                    }
                } catch (Exception e) {
                    Logger.logException("PlayingCallbreak", "purchase pack error", e);
                }
            } else if (v == activity.outOfChipsBuyButton || v == activity.buyButton) {
                // An empty lastMessage emits CS, and any non-empty text opens the Store activity.
                // A null lastMessage throws here and is caught by the outer handler.
                if (activity.commonData.lastMessage.equalsIgnoreCase("")) {
                    CommonData.dataHelper.emit("CS", new JSONObject());
                } else {
                    Intent i = new Intent(activity, Store.class);
                    activity.startActivity(i);
                }
            } else if (v == activity.freeButton) {
                // The default loader is shown before GSIS is emitted, and this method does not
                // dismiss it. The scoreboard branch follows the same order with SB.
                activity.commonData.showDefaultLoader();
                CommonData.dataHelper.emit("GSIS", new JSONObject());
            } else if (v == activity.cameraButton) {
            } else if (v == activity.scoreboardButton) {
                activity.commonData.showDefaultLoader();
                CommonData.dataHelper.emit("SB", new JSONObject());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
