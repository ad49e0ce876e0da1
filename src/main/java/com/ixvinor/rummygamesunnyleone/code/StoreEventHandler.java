/*
 * Applies one store event, named by en with a JSON string payload, to the Store screen reached
 * through the listener. A null or blank payload allows only finishScreen. Otherwise the payload is
 * parsed once, and a switch on en updates offer progress, the offer timer or the balances,
 * launches a purchase or the spinner, or records a purchase result with tracking. Any exception,
 * including a malformed payload or a missing key, ends the handling and is logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONObject;

class StoreEventHandler implements Runnable {
    final StoreEventListener host;
    final String data;
    final String en;

    StoreEventHandler(StoreEventListener listener, String data, String en) {
        this.host = listener;
        this.data = data;
        this.en = en;
    }

    @Override
    public void run() {
        try {
            String eventName = "Chips";
            // Blank-payload events are handled before parsing, because new JSONObject on an empty
            // string throws.
            if (data == null || data.equalsIgnoreCase("")) {
                Logger.logError("Store", "Data is blank.........! " + en);
                switch (en) {
                    case "finishScreen":
                        host.store.finish();
                        break;
                    default:
                        Logger.logError("Store", "Unhandled event...............!" + en);
                        break;

                }

                return;
            }
            // The payload is parsed for every remaining event, so events that ignore it, such as
            // CS or UC, still fall into the catch when it is not valid JSON.
            JSONObject jSONObject = new JSONObject(data);
            switch (en) {
                case "CS":
                    host.store.setTabData(host.store.selectedTab);
                    break;
                case "UOSC":
                case "UOT":
                    // Progress and label both use unreadCount; for example, 45 shows "45%
                    // Claimed". At 100 or more, isDialogShowing is set before setTabData runs
                    // with 1.
                    host.store.offerProgress.setProgress(host.store.helper.unreadCount);
                    host.store.offerClaimedText.setText(host.store.helper.unreadCount + "% Claimed");
                    if (host.store.helper.unreadCount >= 100) {
                        host.store.helper.isDialogShowing = true;
                        host.store.setTabData(1);
                    }
                    Logger.logError("Store", "EVENT DONE>>>>>>>>>>>>>>>>>>>>>>>>>>>>2222");
                    break;
                case "offerTimer":
                    //OFFER TIME IN TAB
                    String timerText = jSONObject.getString("time");
                    // The string "-1" is never shown: it sets the dialog flag and reloads tab 1,
                    // the same path UOT takes at 100 or more.
                    if (timerText.equalsIgnoreCase("-1")) {
                        host.store.helper.isDialogShowing = true;
                        host.store.setTabData(1);
                    } else {
                        host.store.offerTimeText.setText(timerText);
                        // blink is read only for timers other than "-1" and must be present then,
                        // or getBoolean throws into the outer catch.
                        boolean blink = jSONObject.getBoolean("blink");
                        if (blink) {
                            CommonData.pulseView(host.store.offerTimeText);
                        }
                    }
                    break;
                case "callPurchase":
                    //CALL PURCHASE
                    int position = jSONObject.getInt("position");
                    JSONObject purchase = host.store.billingHelper.getItem(position);
                    Logger.logError("Store", "call pur = " + purchase);
                    String productId = purchase.getString("InAppId");
                    // PlanType is lower-cased and its spaces become underscores, so "Gold Pack"
                    // becomes "gold_pack".
                    String gameType = purchase.getString("PlanType").toLowerCase();
                    gameType = gameType.replace(" ", "_");
                    // The amount is the Chips value when it is above zero and Coins otherwise;
                    // Chips 0 with Coins 500 passes 500. The purchase JSON, tagged with source
                    // "store", is stored on the store before the purchase starts.
                    host.store.currentPurchase = CommonData.buildPurchaseJson(purchase.getString("_id"), productId, purchase.getString("StoreType"), gameType, purchase.getString("vprice"), purchase.getLong(purchase.getLong(eventName) <= 0 ? "Coins" : eventName), purchase.getString("poff"), "store");
                    // currentPurchase is set before the launch, and trackPurchase("initiate")
                    // runs only if startPurchase returns without throwing.
                    host.store.startPurchase(productId, true, host.store.currentPurchase.toString());
                    host.store.trackPurchase("initiate");
                    break;
                case "GSD":
                    //GLOBAL SPIN REQUEST
                    Intent intent = new Intent(host.store.context, SpinnerActivity.class);
                    intent.putExtra("en", en);
                    intent.putExtra("data", jSONObject.toString());
                    intent.putExtra("from", "store");
                    host.store.startActivity(intent);
                    host.store.helper.dismissLoader();
                    break;
                case "HP":
                    //HANDLE PURCHASE RESPONSE AND TRACK
                    Logger.logError("Store", "Handling HP...................................!");
                    try {
                        // This inner try means a bad HP payload, such as one without data or
                        // title, is logged here and never reaches the outer catch.
                        JSONObject finalData = jSONObject.getJSONObject("data");
                        String status = jSONObject.getString("title");

                        // Only a title equal to Success, ignoring case, counts as success; any
                        // other title takes the failure path.
                        if (status.equalsIgnoreCase("Success")) {
                            host.store.onPurchaseSuccess(host.store.helper.adManager);
                            // currentPurchase is rebuilt from the ad manager's developer payload
                            // after the success handler runs, so tracking uses that payload rather
                            // than the one built at callPurchase.
                            host.store.currentPurchase = new JSONObject(host.store.helper.adManager.getDeveloperPayload());
                            TrackingHelper.sendTrackPrimary(host.store.currentPurchase, "complete");
                            TrackingHelper.sendAnalyticEvent("IAP", "complete", finalData.getString("pack_id"), Store.source, finalData.getString("price"));
                        } else {
                            host.store.onPurchaseFailed(host.store.helper.adManager);
                            host.store.currentPurchase = new JSONObject(host.store.helper.adManager.getDeveloperPayload());
                            TrackingHelper.sendTrackPrimary(host.store.currentPurchase, "failed");
                            TrackingHelper.sendAnalyticEvent("IAP", "fail", finalData.getString("pack_id"), Store.source, finalData.getString("price"));
                        }
                    } catch (Exception e) {
                        Logger.logException("Store", "updateChips Error ", e);
                    }
                    break;
                case "UC":
                case "UCN":
                    //Cash or Points Updated
                    host.store.coinText.setText(NumberFormatUtils.formatCompact(host.store.helper.cashBalance));
                    host.store.chipsText.setText(NumberFormatUtils.formatCompact(host.store.helper.bonusChips));
                    break;
                default:
                    Logger.logError("Store", "Unhandled event...............!" + en);
                    break;

            }

        } catch (Exception e) {
            Logger.logException("Store", "listen Event Error = ", e);
        }
    }

}
