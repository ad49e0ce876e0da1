/*
 * Carries out a dashboard tap. The tapped view is compared by reference against the dashboard's
 * buttons and layouts in a fixed order, and the first match decides the action: a request through
 * EventSender, a named message with an empty JSON body through CommonData.dataHelper, an activity
 * or purchase launch, or the settings dialog. Several branches show the shared loader first. A
 * view that matches none does nothing, and exceptions are caught and printed so a failing branch
 * does not propagate.
 */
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

class DashboardClickRunnable implements Runnable {
    final Dashboard dashboard;
    /**
     * Matched with == against dashboard fields, so it must be the exact instance the dashboard
     * holds, not an equal copy.
     */
    final View view;

    DashboardClickRunnable(Dashboard dashboard, View view) {
        this.dashboard = dashboard;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Field name read for the offer amount when the offer's Chips value is positive.
            String chipsKey = "Chips";
            if (this.view == this.dashboard.playNowBtn) {
                // With classic unavailable, play now opens the lobby. Otherwise it opens a table at the
                // current boot value.
                if (this.dashboard.commonData.isClassicUnavailable) {
                    Logger.logError("Dashboard", "without boot");
                    EventSender.sendFindTableAndJoin(this.dashboard.commonData);
                } else {
                    Logger.logError("Dashboard", "with boot");
                    EventSender.sendFindTableAndJoinWithBet(this.dashboard.commonData, this.dashboard.recommendedCpp);
                }
                this.dashboard.hideHandImage();
                // After the request, the hand hint is hidden and the shared shuffle and discard
                // flags are cleared.
                this.dashboard.commonData.isShuffling = false;
                this.dashboard.commonData.isDiscardAllowed = false;
            } else if (this.view == this.dashboard.newPlayNowBtn) {
                EventSender.sendFindTableAndJoinWithBet(this.dashboard.commonData, this.dashboard.recommendedCpp);
            } else if (this.view == this.dashboard.newPlayNow1Btn) {
                EventSender.sendFindTableAndJoin(this.dashboard.commonData);
            } else if (this.view == this.dashboard.playWithFriendBtn) {
                EventSender.sendGetPoolTables(this.dashboard.commonData);
                // Requests the pool tables, then reports a play_with_friend click.
                TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
                trackingData.setName("play_with_friend");
                trackingData.setAction("click");
                TrackingHelper.sendTrackEventObject(trackingData.getData());
            } else if (this.view == this.dashboard.meetSunnyLayout) {
                this.dashboard.commonData.showDefaultLoader();
                // The loader is shown before the emit; this branch and the ARTWIN branch below
                // differ only in the message name.
                CommonData.dataHelper.emit("MSQST", new JSONObject());
            } else if (this.view == this.dashboard.offersLayout) {
                try {
                    // Offers come from the last stored server message under data.offer, and only
                    // the first one is used. With an empty array the fallback empty object has no
                    // PlanType, so getString throws and the catch below logs it.
                    JSONArray offers = new JSONObject(this.dashboard.commonData.lastMessage).getJSONObject("data").getJSONArray("offer");
                    JSONObject offer = offers.length() > 0 ? offers.getJSONObject(0) : new JSONObject();
                    // A PlanType of My offer, ignoring case, starts a purchase; otherwise an offer
                    // with a link opens it in a web view, and an offer with neither does nothing.
                    if (offer.getString("PlanType").equalsIgnoreCase("My offer")) {
                        // Lower-cased with spaces turned into underscores, so My offer becomes
                        // my_offer.
                        String planType = offer.getString("PlanType").toLowerCase().replace(" ", "_");
                        String inAppId = offer.getString("InAppId");
                        Dashboard dashboard = this.dashboard;
                        String offerId = offer.getString("_id");
                        String storeType = offer.getString("StoreType");
                        String price = offer.getString("vprice");
                        // For example, Chips 0 makes the amount come from Coins, while Chips 5000
                        // reads Chips itself through chipsKey.
                        long chips = offer.getLong("Chips");
                        // offers without chips are paid out in coins
                        dashboard.purchaseInfo = CommonData.buildPurchaseJson(offerId, inAppId, storeType, planType, price, offer.getLong(chips <= 0 ? "Coins" : chipsKey), "", "offer");
                        // The built JSON is stored on the dashboard, passed as a string to
                        // startPurchase and reused as the initiate tracking payload.
                        this.dashboard.startPurchase(inAppId, true, this.dashboard.purchaseInfo.toString());
                        TrackingHelper.sendTrackPrimary(this.dashboard.purchaseInfo, "initiate");
                    } else if (offer.has("link")) {
                        Intent intent = new Intent(Dashboard.appContext, WebViewOfferActivity.class);
                        intent.putExtra("link", offer.getString("link"));
                        this.dashboard.startActivity(intent);
                        this.dashboard.commonData.showDefaultLoader();
                    }
                } catch (Exception e) {
                    Logger.logException("Dashboard", "onCreate", e);
                }
            } else if (this.view == this.dashboard.dasArtLayout) {
                this.dashboard.commonData.showDefaultLoader();
                CommonData.dataHelper.emit("ARTWIN", new JSONObject());
            } else if (this.view == this.dashboard.poolModeBtn) {
                // Each of these three sends the help request for its own mode and changes no local
                // state.
                EventSender.sendPoolRummyHelp(this.dashboard.commonData);
            } else if (this.view == this.dashboard.dealModeBtn) {
                EventSender.sendDealRummyHelp(this.dashboard.commonData);
            } else if (this.view == this.dashboard.betModeBtn) {
                EventSender.sendBetRummyHelp(this.dashboard.commonData);
            } else if (this.view == this.dashboard.offlineModeBtn) {
                // Sets the shared lastTime to half a second past now, on the elapsed-realtime
                // clock, before offline play is launched.
                CommonData.lastTime = SystemClock.elapsedRealtime() + 500;
                this.dashboard.commonData.showDefaultLoader();
                this.dashboard.startActivity(new Intent(this.dashboard, PlayingOffline.class));
            } else if (this.view == this.dashboard.miniGamesBtn) {
                EventSender.sendMiniGame(this.dashboard.commonData);
            } else if (this.view == this.dashboard.profilePic) {
                // Asks for the player's own profile, by the user id saved in preferences.
                EventSender.sendMyProfile(this.dashboard.commonData, PrefData.getSavedUserId());
            } else if (this.view == this.dashboard.setNotLayout) {
                // Every settings-panel entry from here through the settings dialog also hides the
                // panel; this one asks for buddy notification details.
                EventSender.sendNotificationDetails(this.dashboard.commonData, "buddy");
                this.dashboard.hideSettingsPanel();
            } else if (this.view == this.dashboard.setFeedLayout) {
                CommonData.dataHelper.emit("GFM", new JSONObject());
                this.dashboard.commonData.showDefaultLoader();
                this.dashboard.hideSettingsPanel();
            } else if (this.view == this.dashboard.setHelpLayout) {
                this.dashboard.startActivity(new Intent(this.dashboard, HelpActivity.class));
                this.dashboard.hideSettingsPanel();
            } else if (this.view == this.dashboard.setPrivacyLayout) {
                // The panel is hidden first, so it closes even if opening the link fails.
                this.dashboard.hideSettingsPanel();
                try {
                    // Opens the text in commonData.rulesText as a URL with ACTION_VIEW; if the
                    // text is null or no app handles it, only an error is logged.
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(this.dashboard.commonData.rulesText));
                    this.dashboard.startActivity(intent2);
                } catch (Exception e) {
                    Logger.logError("Dashboard", "No url " + this.dashboard.commonData.rulesText);
                }
            } else if (this.view == this.dashboard.setTermsLayout) {
                this.dashboard.hideSettingsPanel();
                try {
                    // Same flow as above, using commonData.statusText as the URL.
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse(this.dashboard.commonData.statusText));
                    this.dashboard.startActivity(intent3);
                } catch (Exception e) {
                    Logger.logError("Dashboard", "No url " + this.dashboard.commonData.statusText);
                }
            } else if (this.view == this.dashboard.setLayout) {
                this.dashboard.hideSettingsPanel();
                // The dialog's listener dismisses it on every callback, and one of those callbacks
                // also resets the session.
                this.dashboard.settingsDialog = new SettingsDialog(this.dashboard, true, new DialogCallbackListener3(this));
                this.dashboard.settingsDialog.showSafely();
            } else if (this.view == this.dashboard.hotShotLayout) {
                // Shows the loader first, then makes the popup request, then sends a click
                // tracking event.
                this.dashboard.commonData.showDefaultLoader();
                // Asks for the hot-shot popup (ARTPUP flag "shs").
                EventSender.sendArtPopup(this.dashboard.commonData, "shs");
                TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
                trackingData.setName("sunny_picture");
                trackingData.setAction("click");
                TrackingHelper.sendTrackEventObject(trackingData.getData());
            } else if (this.view == this.dashboard.callbreakBtn) {
                // No loader is shown here, unlike the other emits.
                CommonData.dataHelper.emit("FTAJCB", new JSONObject());
            } else if (this.view == this.dashboard.infoText || this.view == this.dashboard.infoText1) {
                // Either info text opens the interactive popup and sends a tutorial click event.
                this.dashboard.commonData.showInteractivePopup(Dashboard.appContext);
                TrackingHelper.sendTrackEvent("track_primary_data", "screen", "tutorial", "", "click", "", "");
            }
        } catch (Exception e) {
            // This catch covers every branch, so a null field or missing dashboard state only
            // prints a trace.
            e.printStackTrace();
        }
    }
}
