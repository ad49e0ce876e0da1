package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import app.dialog.SettingsDialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles a dashboard click by comparing the view with each known button in turn. A view that
 * matches none does nothing.
 */
class DashboardClickRunnable implements Runnable {
    final Dashboard dashboard;
    final View view;

    DashboardClickRunnable(Dashboard dashboard, View view) {
        this.dashboard = dashboard;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            String chipsKey = "Chips";
            if (this.view == this.dashboard.playNowButton) {
                // While waiting, play now opens the lobby. Otherwise it opens a table at the
                // current boot value.
                if (this.dashboard.commonData.isWaiting) {
                    Logger.logError("Dashboard", "without boot");
                    EventSender.openLobby(this.dashboard.commonData);
                } else {
                    Logger.logError("Dashboard", "with boot");
                    EventSender.openTable(this.dashboard.commonData, this.dashboard.bootValue);
                }
                this.dashboard.hidePlayPanel();
                // Both flags are cleared after any play now tap, whichever branch ran.
                this.dashboard.commonData.isShuffling = false;
                this.dashboard.commonData.isDiscardAllowed = false;
            } else if (this.view == this.dashboard.bootPlayButton) {
                EventSender.openTable(this.dashboard.commonData, this.dashboard.bootValue);
            } else if (this.view == this.dashboard.quickPlayButton) {
                EventSender.openLobby(this.dashboard.commonData);
            } else if (this.view == this.dashboard.playWithFriendButton) {
                EventSender.openPlayWithFriend(this.dashboard.commonData);
                TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
                trackingData.setName("play_with_friend");
                trackingData.setAction("click");
                TrackingHelper.track(trackingData.build());
            } else if (this.view == this.dashboard.taskButton) {
                this.dashboard.commonData.showProgress();
                CommonData.dataHelper.sendEvent("MSQST", new JSONObject());
            } else if (this.view == this.dashboard.offerButton) {
                try {
                    // Only the first offer in the last message is used. An empty array gives an
                    // empty object, whose missing PlanType throws and is logged.
                    JSONArray offers = new JSONObject(this.dashboard.commonData.lastMessage).getJSONObject("data").getJSONArray("offer");
                    JSONObject offer = offers.length() > 0 ? offers.getJSONObject(0) : new JSONObject();
                    if (offer.getString("PlanType").equalsIgnoreCase("My offer")) {
                        // For example, "My offer" becomes "my_offer".
                        String planType = offer.getString("PlanType").toLowerCase().replace(" ", "_");
                        String inAppId = offer.getString("InAppId");
                        Dashboard dashboard = this.dashboard;
                        String offerId = offer.getString("_id");
                        String storeType = offer.getString("StoreType");
                        String price = offer.getString("vprice");
                        // Read even for coin offers, so a missing Chips key throws before any
                        // purchase starts.
                        long chips = offer.getLong("Chips");
                        // offers without chips are paid out in coins
                        dashboard.purchaseData = CommonData.buildPurchaseJson(offerId, inAppId, storeType, planType, price, offer.getLong(chips <= 0 ? "Coins" : chipsKey), "", "offer");
                        // The purchase JSON is stored on the dashboard first, then passed to the
                        // purchase as a string.
                        this.dashboard.startPurchase(inAppId, true, this.dashboard.purchaseData.toString());
                        TrackingHelper.sendTrackPrimary(this.dashboard.purchaseData, "initiate");
                    } else if (offer.has("link")) {
                        Intent intent = new Intent(Dashboard.appContext, WebViewOfferActivity.class);
                        intent.putExtra("link", offer.getString("link"));
                        this.dashboard.startActivity(intent);
                        this.dashboard.commonData.showProgress();
                    }
                } catch (Exception e) {
                    Logger.logException("Dashboard", "onCreate", e);
                }
            } else if (this.view == this.dashboard.rewardButton) {
                this.dashboard.commonData.showProgress();
                CommonData.dataHelper.sendEvent("ARTWIN", new JSONObject());
            } else if (this.view == this.dashboard.poolTablesButton) {
                EventSender.openPoolTables(this.dashboard.commonData);
            } else if (this.view == this.dashboard.dealsTablesButton) {
                EventSender.openDealsTables(this.dashboard.commonData);
            } else if (this.view == this.dashboard.pointsTablesButton) {
                EventSender.openPointsTables(this.dashboard.commonData);
            } else if (this.view == this.dashboard.offlinePlayButton) {
                // Sets the shared lastTime 500 ms ahead before offline play opens.
                CommonData.lastTime = SystemClock.elapsedRealtime() + 500;
                this.dashboard.commonData.showProgress();
                this.dashboard.startActivity(new Intent(this.dashboard, PlayingOffline.class));
            } else if (this.view == this.dashboard.privateTableButton) {
                EventSender.openPrivateTable(this.dashboard.commonData);
            } else if (this.view == this.dashboard.joinPrivateButton) {
                // Joins using the private table code saved in preferences.
                EventSender.openPrivateTable(this.dashboard.commonData, PrefData.getPrivateTableCode());
            } else if (this.view == this.dashboard.buddyButton) {
                EventSender.openLobby(this.dashboard.commonData, "buddy");
                this.dashboard.closeMenu();
            } else if (this.view == this.dashboard.menuEventButton) {
                CommonData.dataHelper.sendEvent("GFM", new JSONObject());
                this.dashboard.commonData.showProgress();
                this.dashboard.closeMenu();
            } else if (this.view == this.dashboard.menuTutorialButton) {
                this.dashboard.commonData.openTutorial(this.dashboard);
                this.dashboard.closeMenu();
            } else if (this.view == this.dashboard.rulesLinkButton) {
                this.dashboard.closeMenu();
                // A missing or unopenable URL is logged with its text, so the click does not fail.
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(this.dashboard.commonData.rulesText));
                    this.dashboard.startActivity(intent2);
                } catch (Exception e) {
                    Logger.logError("Dashboard", "No url " + this.dashboard.commonData.rulesText);
                }
            } else if (this.view == this.dashboard.statusLinkButton) {
                this.dashboard.closeMenu();
                try {
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse(this.dashboard.commonData.statusText));
                    this.dashboard.startActivity(intent3);
                } catch (Exception e) {
                    Logger.logError("Dashboard", "No url " + this.dashboard.commonData.statusText);
                }
            } else if (this.view == this.dashboard.settingsButton) {
                this.dashboard.closeMenu();
                // A new dialog is built on each tap and kept on the dashboard, so the callbacks
                // can dismiss that same instance.
                this.dashboard.settingsDialog = new SettingsDialog(this.dashboard, true, new DialogCallbackListener3(this));
                this.dashboard.settingsDialog.showSafely();
            } else if (this.view == this.dashboard.pictureButton) {
                this.dashboard.commonData.showProgress();
                // Opens a table with the fixed value "shs" where the other branches pass a boot
                // value.
                EventSender.openTable(this.dashboard.commonData, "shs");
                TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
                trackingData.setName("sunny_picture");
                trackingData.setAction("click");
                TrackingHelper.track(trackingData.build());
            } else if (this.view == this.dashboard.tableJoinButton) {
                CommonData.dataHelper.sendEvent("FTAJCB", new JSONObject());
            } else if (this.view == this.dashboard.tutorialButton || this.view == this.dashboard.tutorialIcon) {
                // Passes the app context, whereas the menu tutorial button passes the dashboard
                // itself.
                this.dashboard.commonData.openTutorial(Dashboard.appContext);
                TrackingHelper.sendTrackEvent("track_primary_data", "screen", "tutorial", "", "click", "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
