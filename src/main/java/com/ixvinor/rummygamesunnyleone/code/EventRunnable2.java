/*
 * Applies one server or in-app event to the dashboard screen, selected by event name. When a
 * non-blank payload is present, run() parses it and maps the name to a numeric ID with a first
 * switch. A second switch on that ID then updates the shared state in host.dashboard and its
 * commonData, starts activities, shows dialogs, or emits follow-up requests through
 * CommonData.dataHelper. A blank or null payload goes instead to a smaller switch on the raw name,
 * for events raised locally. Other screens are closed by sending "finishScreen" to the static
 * listener fields they expose. Any exception is caught and logged, so a missing JSON key stops the
 * rest of that handler without failing the caller.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.AppsFlyerTracker;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.LoginHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;
import app.api.request.ServiceManager;
import app.api.EventTracker;
import app.dialog.BootedOutDialog;
import app.dialog.ClaimPrizeDialog;
import app.dialog.FriendTableDialog;
import app.dialog.MaintenanceWaitingDialog;
import app.dialog.MeetSunnyQuestDialog;
import app.dialog.QuestDialog;
import app.dialog.RefererBonusDialog;
import app.dialog.SubmitWinnerDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Carries one event (its name plus its raw JSON text) to the dashboard so it can be processed
 * later as a Runnable; the handlers touch views, so it has to run on the thread that owns those
 * views.
 */
class EventRunnable2 implements Runnable {
    /**
     * Raw payload text; null or "" selects the payload-less branch of run() instead of being
     * parsed.
     */
    final String json;
    /**
     * Event name; it is compared case-sensitively in both switches, while a few handlers compare
     * it again with equalsIgnoreCase.
     */
    final String eventName;
    /**
     * Gives access to host.dashboard, which holds the views, timers, dialogs and commonData that
     * nearly every handler reads or changes.
     */
    final DashboardCallback host;

    /**
     * Only stores the three values; all parsing and dispatch happens in run(), so a malformed
     * payload surfaces there rather than here.
     */
    EventRunnable2(DashboardCallback host, String json, String eventName) {
        this.host = host;
        this.json = json;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        // One try covers both branches, so a JSONException from a missing or mistyped key, a bad
        // cast, or a null dereference ends the current handler at that point and is logged by the
        // catch at the end; steps after the failing line are skipped.
        try {
            JSONObject data, artData;

            // Scratch string used only by case 16 to hold the chosen link.
            String str = "";
            // A null or empty payload has nothing to parse, so those names are handled by the
            // name-only switch in the else branch.
            if (json != null && !json.equalsIgnoreCase("")) {
                // Parses the whole message once; most handlers read a nested "data" object from
                // it, while a few pass the raw json text on to the activity they start.
                JSONObject json1 = new JSONObject(json);
                // Stays -1 for any name missing from the table below, which makes the second
                // switch fall to its default and only log the name.
                int ID = -1;
                // A switch on a String calls hashCode on it, so a null eventName throws
                // NullPointerException here, which the outer catch logs.
                switch (eventName) {
                    case "SP":
                        ID = 0;
                        break;
                    case "GPT":
                        ID = 1;
                        break;
                    case "QSTSTS":
                        ID = 2;
                        break;
                    case "CGS":
                        ID = 3;
                        break;
                    case "ARTBTN":
                        ID = 4;
                        break;
                    case "ARTWIN":
                        ID = 5;
                        break;
                    case "ISARTWIN":
                        ID = 6;
                        break;
                    case "WINSBT":
                        ID = 7;
                        break;
                    case "UC":
                        ID = 8;
                        break;
                    case "UCN":
                        ID = 9;
                        break;
                    case "CS":
                        ID = 10;
                        break;
                    case "GSD":
                        ID = 11;
                        break;
                    case "BLST":
                        ID = 12;
                        break;
                    case "GIL":
                        ID = 13;
                        break;
                    case "NRD":
                        ID = 14;
                        break;
                    case "HP":
                        ID = 15;
                        break;
                    case "GPP":
                        ID = 16;
                        break;
                    case "UOSC":
                        ID = 17;
                        break;
                    case "UOT":
                        ID = 18;
                        break;
                    case "GTI":
                        ID = 19;
                        break;
                    case "GDTCL":
                        ID = 20;
                        break;
                    case "GPTCL":
                        ID = 21;
                        break;
                    case "JNBK":
                        ID = 22;
                        break;
                    case "ISDH":
                        ID = 23;
                        break;
                    case "ISPH":
                        ID = 24;
                        break;
                    case "ISBH":
                        ID = 25;
                        break;
                    case "GMG":
                        ID = 26;
                        break;
                    case "NCC":
                        ID = 27;
                        break;
                    case "ARTPUP":
                        ID = 28;
                        break;
                    case "MP":
                        ID = 29;
                        break;
                    // The ID numbers only link each name to a case in the second switch and are
                    // not in name order; for example "GSS" gets 51 and "UUA" gets 52, and each is
                    // handled by the case with that number.
                    case "GSS":
                        ID = 51;
                        break;
                    case "GSIS":
                        ID = 30;
                        break;
                    case "UUN":
                        ID = 31;
                        break;
                    case "SINV":
                        ID = 32;
                        break;
                    case "ADB":
                        ID = 33;
                        break;
                    case "NRC":
                        ID = 34;
                        break;
                    case "CHB":
                        ID = 35;
                        break;
                    case "SPNW":
                        ID = 36;
                        break;
                    case "AGI":
                        ID = 37;
                        break;
                    case "LSPN":
                        ID = 38;
                        break;
                    case "OMG":
                        ID = 39;
                        break;
                    case "GTI_SUD":
                        ID = 40;
                        break;
                    case "CFDB":
                        ID = 41;
                        break;
                    case "CUL":
                        ID = 42;
                        break;
                    case "LN":
                        ID = 43;
                        break;
                    case "MLN":
                        ID = 44;
                        break;
                    case "webViewLoaded":
                        ID = 45;
                        break;
                    case "GFM":
                        ID = 46;
                        break;
                    case "GFNC":
                        ID = 47;
                        break;
                    case "RJINV":
                        ID = 48;
                        break;
                    case "MMN":
                        ID = 49;
                        break;
                    case "CFSS":
                        ID = 50;
                        break;
                    case "UUA":
                        ID = 52;
                        break;
                    case "MSQST":
                        ID = 53;
                        break;
                    case "callPurchase":
                        ID = 54;
                        break;
                    case "GRU":
                        ID = 55;
                        break;
                    case "FSC":
                        ID = 56;
                        break;
                    case "bCheck":
                        ID = 57;
                        break;
                    case "CBGTI":
                        ID = 58;
                        break;
                }

                // Each case reads only the keys it needs; a required key that is absent throws and
                // skips the rest of that case.
                switch (ID) {
                    // Handles the SP reply (the fbLoginDataCollected branch below emits SP with
                    // login data): it records tracking, requests follow-up data, copies profile
                    // and feature flags into commonData, sets button visibility, and decides on
                    // rejoin, tutorial and timers.
                    case 0:
                        data = json1.getJSONObject("data");
                        // Clears the stored refer code as soon as an SP reply arrives, before any
                        // of the keys below are read.
                        PrefData.setReferCode("");
                        // isEnabled is set to false straight away, so the three load-time tracking
                        // events go out for the first SP reply only and not for later ones.
                        if (host.dashboard.isEnabled) {
                            long loadingTime;
                            host.dashboard.isEnabled = false;
                            TrackingHelper.TrackingData trackData = new TrackingHelper.TrackingData();
                            trackData.setCategory("sys_ops");
                            trackData.setLabel("loading");
                            // Elapsed whole seconds since CommonData.startTime; integer division
                            // truncates, so 4,750 ms becomes "4".
                            loadingTime = (SystemClock.elapsedRealtime() - CommonData.startTime) / 1000;
                            trackData.setOption("" + loadingTime);

                            TrackingHelper.sendTrackEventObject(trackData.getData());

                            trackData = new TrackingHelper.TrackingData();
                            trackData.setCategory("screen");
                            trackData.setLabel("lobby_loaded");
                            String tutShow;
                            JSONObject lobbyFlags = data.getJSONObject("flags");
                            // The tutorial option is "tutorial_on" only when _tutf is exactly 1;
                            // any other value reports "tutorial_off".
                            if (lobbyFlags.getInt("_tutf") == 1) {
                                tutShow = "tutorial_on";
                            } else {
                                tutShow = "tutorial_off";
                            }
                            trackData.setOption(tutShow);
                            TrackingHelper.sendTrackEventObject(trackData.getData());

                            trackData = new TrackingHelper.TrackingData();
                            trackData.setCategory("screen");
                            trackData.setLabel("lobby_loaded");
                            trackData.setOption("time");
                            // value measures from GameSplashActivity.launchTimestamp and detail1
                            // from CommonData.startTime, so one event carries both durations in
                            // whole seconds.
                            loadingTime = (SystemClock.elapsedRealtime() - GameSplashActivity.launchTimestamp) / 1000;
                            trackData.setValue("" + loadingTime);

                            loadingTime = (SystemClock.elapsedRealtime() - CommonData.startTime) / 1000;
                            trackData.setDetail1("" + loadingTime);
                            TrackingHelper.sendTrackEventObject(trackData.getData());
                        }

                        // Stored session tracking data is sent once and then cleared, so a later
                        // SP reply does not send it again.
                        if (!PrefData.getSessionData().equalsIgnoreCase("")) {
                            TrackingHelper.sendTrackEventObject(new JSONObject(PrefData.getSessionData()));
                        }
                        PrefData.setSessionData("");
                        EventSender.sendDefaultCloseEvent();
                        // The coupon and spinner screens are closed when a fresh SP reply arrives,
                        // if they are currently listening.
                        if (CouponGameActivity.eventListener != null) {
                            CouponGameActivity.eventListener.onEvent("finishScreen", "");
                        }
                        if (SpinnerActivity.spinCallback != null) {
                            SpinnerActivity.spinCallback.onEvent("finishScreen", "");
                        }
                        // Emits follow-up requests with empty bodies; replies that come back under
                        // the names CS, AGI, CFSS and QSTSTS are handled by cases 10, 37, 50 and 2
                        // of this class.
                        CommonData.dataHelper.emit("CS", new JSONObject());

                        CommonData.dataHelper.emit("AGI", new JSONObject());
                        CommonData.dataHelper.emit("GACM", new JSONObject());

                        CommonData.dataHelper.emit("CFSS", new JSONObject());
                        CommonData.dataHelper.emit("QSTSTS", new JSONObject());

                        // The same "flags" object is read again here and once more further down;
                        // all of them point to the same payload data.
                        JSONObject flags = data.getJSONObject("flags");

                        // _FSTut and _HBTut are optional: when a key is absent, the matching
                        // commonData flag keeps its earlier value instead of being reset.
                        if (flags.has("_FSTut")) {
                            host.dashboard.commonData.isShuffling = flags.getInt("_FSTut") == 1;
                        }

                        if (flags.has("_HBTut")) {
                            host.dashboard.commonData.isDiscardAllowed = flags.getInt("_HBTut") == 1;
                        }

                        // rejoin == 0 means no table needs to be restored, so only then are the
                        // lobby requests and the pending invite handled.
                        if (data.getInt("rejoin") == 0) {

                            // CFDB, GSPID and GRU are requested only when neither tutorial flag is
                            // set; the CFDB reply (case 41) just dismisses the loader and the GRU
                            // reply is case 55.
                            if (!host.dashboard.commonData.isShuffling && !host.dashboard.commonData.isDiscardAllowed) {
                                CommonData.dataHelper.emit("CFDB", new JSONObject());

                                CommonData.dataHelper.emit("GSPID", new JSONObject());

                                CommonData.dataHelper.emit("GRU", new JSONObject());

                                // isUpdateRequired is a one-shot flag: it is cleared before
                                // raising openHourly, which the payload-less branch turns into a
                                // GSIS request with the loader shown.
                                if (host.dashboard.commonData.isUpdateRequired) {
                                    host.dashboard.commonData.isUpdateRequired = false;
                                    Dashboard.eventTracker.onEvent("openHourly", "");
                                }
                            }

                            // checkNotiData is one of the names the payload-less branch below
                            // handles; it accepts a stored table invite if one is waiting.
                            Dashboard.eventTracker.onEvent("checkNotiData", "");

                            // A non-empty inviteTbid joins that table directly: the loader is
                            // shown and JFI is emitted with it as "tbid".
                            if (data.has("inviteTbid") && !data.getString("inviteTbid").equals("")) {
                                JSONObject requestData = new JSONObject();
                                requestData.put("tbid", data.getString("inviteTbid"));
                                host.dashboard.commonData.showDefaultLoader();
                                CommonData.dataHelper.emit("JFI", requestData);
                            }
                        }

                        // Tells the spinner share screen, if it is listening, to handle its rejoin
                        // step.
                        if (Activity_Spinner.shareListener != null) {
                            Activity_Spinner.shareListener.onEvent("handleSpinnerRejoin", "");
                        }
                        // Profile fields are copied into commonData under its own names: "_id"
                        // goes into phoneNumber (saved as the user id below), "un" into playerName
                        // and "unique_id" into email.
                        host.dashboard.commonData.phoneNumber = data.getString("_id");
                        host.dashboard.commonData.playerName = data.getString("un");
                        host.dashboard.commonData.email = data.getString("unique_id");
                        host.dashboard.hourlyImage = host.dashboard.commonData.getFullUrl(data.getString("hImage"));
                        host.dashboard.dailyImage = host.dashboard.commonData.getFullUrl(data.getString("dImage"));
                        // Buttons are brought to the front in array order, so the last name listed
                        // ends up on top. For ["DEAL_BTN","POOL_BTN"] the pool button is drawn
                        // over the deal button. Names are compared ignoring case, and unknown
                        // names are skipped.
                        JSONArray btnOrder = data.getJSONArray("btn_order");
                        for (int i = 0; i < btnOrder.length(); i++) {
                            if (btnOrder.getString(i).equalsIgnoreCase("CLASSIC_BTN")) {
                                host.dashboard.playNowBtn.bringToFront();
                                host.dashboard.playNowNewLayout.bringToFront();
                            } else if (btnOrder.getString(i).equalsIgnoreCase("DEAL_BTN")) {
                                host.dashboard.dealModeBtn.bringToFront();
                            } else if (btnOrder.getString(i).equalsIgnoreCase("POOL_BTN")) {
                                host.dashboard.poolModeBtn.bringToFront();
                            } else if (btnOrder.getString(i).equalsIgnoreCase("BET_BTN")) {
                                host.dashboard.betModeBtn.bringToFront();
                            } else if (btnOrder.getString(i).equalsIgnoreCase("MINI_BTN")) {
                                host.dashboard.miniGamesBtn.bringToFront();
                            } else if (btnOrder.getString(i).equalsIgnoreCase("MS_BTN")) {
                                host.dashboard.meetSunnyLayout.bringToFront();
                            } else if (btnOrder.getString(i).equalsIgnoreCase("PWF_BTN")) {
                                host.dashboard.playWithFriendBtn.bringToFront();
                            } else if (btnOrder.getString(i).equalsIgnoreCase("OFFER_BTN")) {
                                host.dashboard.offersLayout.bringToFront();
                            } else if (btnOrder.getString(i).equalsIgnoreCase("ART_BTN")) {
                                host.dashboard.dasArtLayout.bringToFront();
                            } else if (btnOrder.getString(i).equalsIgnoreCase("CB_BTN")) {
                                host.dashboard.callbreakBtn.bringToFront();
                            } else if (btnOrder.getString(i).equalsIgnoreCase("OFCG_BTN")) {
                                host.dashboard.offlineModeBtn.bringToFront();
                            }
                        }

                        // The four rfl/rfc keys are optional; each commonData field keeps its
                        // earlier value when its key is missing.
                        if (data.has("rfc")) {
                            host.dashboard.commonData.countryCode = data.getString("rfc");
                        }

                        if (data.has("rflWp")) {
                            host.dashboard.commonData.referCode = data.getString("rflWp");
                        }

                        if (data.has("rflMg")) {
                            host.dashboard.commonData.profileImage = data.getString("rflMg");
                        }

                        if (data.has("rflFb")) {
                            host.dashboard.commonData.displayName = data.getString("rflFb");
                        }

                        // These keys are all required, so a missing "Chips", "Coins" or "rejoinID"
                        // stops the handler before the UI updates below run; "rejoin" is also
                        // stored in retryCount and drives the rejoin choice further down.
                        host.dashboard.commonData.profilePicUrl = host.dashboard.commonData.getFullUrl(data.getString("pp"));
                        host.dashboard.commonData.bonusChips = data.getLong("Chips");
                        host.dashboard.commonData.cashBalance = data.getLong("Coins");
                        host.dashboard.commonData.deviceId = data.getString("rejoinID");
                        host.dashboard.commonData.retryCount = data.getInt("rejoin");
                        host.dashboard.commonData.isSpectator = data.getInt("showArrow") == 1;
                        host.dashboard.commonData.isMusicOn = data.getInt("cbtn") == 1;

                        // "bv" is optional; without it lastUpdateTime stays unchanged.
                        if (data.has("bv")) {
                            host.dashboard.commonData.lastUpdateTime = data.getLong("bv");
                        }

                        // The saved user id is the "_id" value stored in phoneNumber above.
                        PrefData.setUserName(host.dashboard.commonData.playerName);
                        Logger.logError("Dashboard", "UUUUUUUUUUUUU IIIIIIIIIIIII DDDDDDD " + host.dashboard.commonData.phoneNumber);
                        PrefData.setUserId(host.dashboard.commonData.phoneNumber);

                        // The profile views are refreshed from the commonData fields filled in
                        // just above, so this call has to come after them.
                        host.dashboard.updateProfile();

                        // The chained assignment sets all five flags to false first; the button
                        // checks below then set isPlaying, isClassicUnavailable, isVibrating,
                        // isPoolEnabled and isBetEnabled back to true only for the features the
                        // payload enables.
                        host.dashboard.commonData.isBetEnabled = host.dashboard.commonData.isPoolEnabled = host.dashboard.commonData.isVibrating = host.dashboard.commonData.isClassicUnavailable = host.dashboard.commonData.isPlaying = false;

                        if (data.getInt("VIDEO_BTN") == 1) {
                            //show video button
                            host.dashboard.videoBtn.setVisibility(View.VISIBLE);
                        } else {
                            host.dashboard.videoBtn.setVisibility(View.GONE);
                        }

                        // With classic mode on, a serverKey of "NA" shows the plain play button
                        // and marks classic as unavailable; any other key fills the boot values
                        // and shows the new play layout instead.
                        if (data.getInt("CLASSIC_BTN") == 1) {
                            if (host.dashboard.commonData.serverKey.equals("NA")) {

                                host.dashboard.playNowNewLayout.setVisibility(View.GONE);
                                host.dashboard.playNowBtn.setVisibility(View.VISIBLE);

                                host.dashboard.commonData.isClassicUnavailable = true;
                                host.dashboard.playNowNew1Layout.setVisibility(View.INVISIBLE);

                            } else {

                                host.dashboard.setBootValues();

                                host.dashboard.playNowNewLayout.setVisibility(View.VISIBLE);
                                host.dashboard.playNowBtn.setVisibility(View.GONE);

                                host.dashboard.commonData.isPlaying = true;
                                host.dashboard.playNowNew1Layout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // When classic is off, only playNowBtn is hidden; playNowNewLayout and
                            // playNowNew1Layout keep whatever visibility they had before.
                            host.dashboard.playNowBtn.setVisibility(View.GONE);
                        }

                        // PWF_BTN is checked with has() first, so a missing key hides the button.
                        // The MS, MINI, DEAL, POOL, BET and OFCG keys use getInt directly and
                        // throw when missing.
                        if (data.has("PWF_BTN") && data.getInt("PWF_BTN") == 1) {
                            //show pwf button
                            host.dashboard.playWithFriendBtn.setVisibility(View.VISIBLE);
                        } else {
                            // hide pwf button
                            host.dashboard.playWithFriendBtn.setVisibility(View.GONE);
                        }

                        if (data.getInt("MS_BTN") == 1) {
                            //show quest button
                            host.dashboard.meetSunnyLayout.setVisibility(View.VISIBLE);
                        } else {
                            // hide quest button
                            host.dashboard.meetSunnyLayout.setVisibility(View.GONE);
                        }

                        if (data.getInt("MINI_BTN") == 1) {
                            //show mini game button
                            host.dashboard.miniGamesBtn.setVisibility(View.VISIBLE);
                        } else {
                            // hide mini game button
                            host.dashboard.miniGamesBtn.setVisibility(View.GONE);
                        }

                        // The callbreak button is hidden on every SP reply, whatever the payload
                        // says.
                        host.dashboard.callbreakBtn.setVisibility(View.GONE);
                        // Besides the button, DEAL_BTN == 1 sets commonData.isVibrating, and
                        // POOL_BTN and BET_BTN set isPoolEnabled and isBetEnabled; these flags
                        // were all cleared above.
                        if (data.getInt("DEAL_BTN") == 1) {
                            //show deal rummy button
                            host.dashboard.dealModeBtn.setVisibility(View.VISIBLE);
                            host.dashboard.commonData.isVibrating = true;
                        } else {
                            //hide deal rummy button
                            host.dashboard.dealModeBtn.setVisibility(View.GONE);
                        }

                        if (data.getInt("POOL_BTN") == 1) {
                            //show pool rummy button
                            host.dashboard.poolModeBtn.setVisibility(View.VISIBLE);
                            host.dashboard.commonData.isPoolEnabled = true;
                        } else {
                            //hide pool rummy button
                            host.dashboard.poolModeBtn.setVisibility(View.GONE);
                        }

                        if (data.getInt("BET_BTN") == 1) {
                            //show bet rummy button
                            host.dashboard.betModeBtn.setVisibility(View.VISIBLE);
                            host.dashboard.commonData.isBetEnabled = true;
                        } else {
                            //hide bet rummy button
                            host.dashboard.betModeBtn.setVisibility(View.GONE);
                        }

                        if (data.getInt("OFCG_BTN") == 1) {
                            //show ofcg button
                            host.dashboard.offlineModeBtn.setVisibility(View.VISIBLE);
                        } else {
                            //hide ofcg button
                            host.dashboard.offlineModeBtn.setVisibility(View.GONE);
                        }

                        // Refreshes the offer area now that the profile and feature flags are in
                        // place.
                        host.dashboard.updateOffer();

                        Logger.logError("Dashboard", "Rejoin flag = " + host.dashboard.commonData.retryCount);
                        // An open playing screen is told to finish unless the server asks to
                        // rejoin (rejoin == 1), in which case that screen can carry on with the
                        // old table.
                        if (host.dashboard.commonData.retryCount != 1) {
                            if (Playing.eventTracker != null) {
                                Playing.eventTracker.onEvent("finishScreen", "");
                            }
                        }

                        // retryCount holds the server's rejoin code: 1 emits RJT behind the
                        // loader, 2 shows the booted-out dialog with rejoin texts, 3 shows it with
                        // switch-table texts. Each branch then sets the value to -1, so it is
                        // acted on only once.
                        if (host.dashboard.commonData.retryCount == 1) {
                            //show loader and rejoin old table
                            host.dashboard.commonData.retryCount = -1;
                            Logger.logError("Dashboard", "REJOINING OLD TABLE.........!");
                            host.dashboard.commonData.showDefaultLoader();
                            CommonData.dataHelper.emit("RJT", new JSONObject());

                        } else if (host.dashboard.commonData.retryCount == 2) {
                            host.dashboard.commonData.retryCount = -1;

                            // Any previous booted-out dialog is dismissed before the field is
                            // replaced, so two of them never stack up.
                            if (host.dashboard.bootedOutDialog != null) {
                                host.dashboard.bootedOutDialog.dismissIfShowing();
                            }

                            host.dashboard.bootedOutDialog = new BootedOutDialog(host.dashboard, new RejoinCallback(this));
                            host.dashboard.bootedOutDialog.show();
                            host.dashboard.bootedOutDialog.setBootedOutTexts();

                        } else if (host.dashboard.commonData.retryCount == 3) {
                            host.dashboard.commonData.retryCount = -1;

                            if (host.dashboard.bootedOutDialog != null) {
                                host.dashboard.bootedOutDialog.dismissIfShowing();
                            }

                            host.dashboard.bootedOutDialog = new BootedOutDialog(host.dashboard, new TicketEventListener(this));
                            host.dashboard.bootedOutDialog.show();
                            host.dashboard.bootedOutDialog.setSwitchTableTexts();
                        }

                        // An NCC message kept while no dashboard listened is replayed, then cleared.
                        // gameMode must be non-null.
                        if (!host.dashboard.commonData.gameMode.equalsIgnoreCase("")) {
                            Dashboard.eventTracker.onEvent("NCC", host.dashboard.commonData.gameMode);
                            host.dashboard.commonData.gameMode = "";
                        }

                        // The tutorial animation and the info views follow _tutf: when it is 1
                        // they are shown and the animation restarts, otherwise they become
                        // invisible.
                        flags = data.getJSONObject("flags");
                        Logger.logError("Dashboard", "All flag = " + flags);
                        host.dashboard.commonData.isTutorialOn = (flags.getInt("_tutf") == 1);
                        if (flags.getInt("_tutf") == 1) {
                            // The background is cast to AnimationDrawable; stopping a running
                            // animation before start() makes it play again from its first frame.
                            AnimationDrawable frame = ((AnimationDrawable) host.dashboard.infoBtn.getBackground());
                            host.dashboard.infoText.setVisibility(View.VISIBLE);
                            host.dashboard.infoBtn.setVisibility(View.VISIBLE);
                            host.dashboard.infoText1.setVisibility(View.VISIBLE);
                            if (frame != null) {
                                if (frame.isRunning()) {
                                    frame.stop();
                                }
                                frame.start();
                            }
                        } else {
                            host.dashboard.infoText.setVisibility(View.INVISIBLE);
                            host.dashboard.infoBtn.setVisibility(View.INVISIBLE);
                            host.dashboard.infoText1.setVisibility(View.INVISIBLE);
                        }

                        // ART_SYS == 1 turns on the art display. Then artDetails and artSts are
                        // required, while artTimer is optional and defaults to 0.
                        if (data.getInt("ART_SYS") == 1) {
                            String status;
                            JSONObject artifactData = data.getJSONObject("artDetails");
                            status = artifactData.getString("artSts");
                            long timer = 0;
                            String timeKey = "artTimer";
                            if (artifactData.has(timeKey)) {
                                timer = artifactData.getLong(timeKey);
                            }

                            // "noArt" hides both art layouts, cancels and clears winnerTimer, and
                            // tells the playing screen about it.
                            if (status.equalsIgnoreCase("noArt")) {
                                host.dashboard.artTimeLayout.setVisibility(View.GONE);
                                host.dashboard.dasArtLayout.setVisibility(View.GONE);
                                if (host.dashboard.winnerTimer != null) {
                                    host.dashboard.winnerTimer.cancel();
                                    host.dashboard.winnerTimer = null;
                                }

                                if (Playing.eventTracker != null) {
                                    Playing.eventTracker.onEvent("noArt", "");
                                }
                            } else if (status.equalsIgnoreCase("running") && timer > 0) {
                                String name = artifactData.getString("artName");
                                host.dashboard.commonData.playerName2 = name;
                                host.dashboard.commonData.tournamentId = host.dashboard.commonData.getFullUrl(artifactData.getString("artImage"));
                                // artImage is resolved with getFullUrl; ImageUtils is given
                                // art_sunny as the fallback drawable.
                                ImageUtils.loadImageWithFallback(host.dashboard.artTimeImage, host.dashboard.commonData.getFullUrl(artifactData.getString("artImage")), R.drawable.art_sunny);
                                host.dashboard.artTimeBtn.setText(name);
                                host.dashboard.startWinnerTimer(timer, status);
                                host.dashboard.artTimeLayout.setVisibility(View.VISIBLE);
                                host.dashboard.dasArtLayout.setVisibility(View.GONE);

                                // Each entry's "image" URL is handed to loadImageFromUrl; "images"
                                // is required on this path, whereas case 4 checks for it first.
                                JSONArray imageArray = artifactData.getJSONArray("images");
                                for (int i = 0; i < imageArray.length(); i++) {
                                    host.dashboard.loadImageFromUrl(imageArray.getJSONObject(i).getString("image"));
                                }

                            } else {
                                host.dashboard.updateWinnerStatus(host.dashboard.commonData.getFullUrl(artifactData.getString("artImage")), status, timer);
                            }
                            // For every art status the loader is shown and ISARTWIN is emitted;
                            // that reply (case 6) dismisses the loader.
                            host.dashboard.commonData.showDefaultLoader();
                            CommonData.dataHelper.emit("ISARTWIN", new JSONObject());
                        } else {
                            host.dashboard.artTimeLayout.setVisibility(View.GONE);
                            host.dashboard.dasArtLayout.setVisibility(View.GONE);

                            if (Playing.eventTracker != null) {
                                Playing.eventTracker.onEvent("noArt", "");
                            }
                        }

                        //bonus data............................................

                        host.dashboard.bonusTimeLeft = data.getLong("bonusETime");
                        // bonusTimeLeft is kept on the dashboard, because case 30 passes it to the
                        // share screen and case 35 replaces it.
                        host.dashboard.startBonusTimer(host.dashboard.bonusTimeLeft);

                        // limitTimeLeft is likewise passed on by case 30 and replaced by case 36.
                        host.dashboard.limitTimeLeft = data.getLong("dstime");
                        host.dashboard.startLimitTimer(host.dashboard.limitTimeLeft);

                        // When the server language differs from the current one, retryCount is
                        // reset and localized strings are requested with the loader kept up; the
                        // LN replies (case 43) then count up and dismiss the loader. When the
                        // language matches, the loader is dismissed now.
                        if (!data.getString("lc").equalsIgnoreCase(host.dashboard.commonData.language)) {
                            host.dashboard.retryCount = 0;
                            host.dashboard.commonData.showDefaultLoader();
                            LocalizedStrings.requestLocationData();
                        } else {
                            host.dashboard.commonData.dismissLoader();
                        }
                        // The new language is stored after the comparison above, so that
                        // comparison sees the old value.
                        host.dashboard.commonData.language = data.getString("lc");
                        host.dashboard.updateSettingsLanguage();

                        // Sound and vibration preferences are overwritten with the server flags
                        // each time an SP reply is handled.
                        PrefData.setSound(flags.getInt("_snd") == 1);
                        PrefData.setVibration(flags.getInt("_vib") == 1);
                        host.dashboard.commonData.isShowHints = flags.getInt("_ftp") == 1;

                        // "tutType" is stored in suitPrefix and _vidTut in isTimerRunning; both
                        // are read elsewhere under those names.
                        host.dashboard.commonData.suitPrefix = data.getString("tutType");
                        host.dashboard.commonData.isTimerRunning = flags.getInt("_vidTut") == 1;

                        // Tutorial routing takes the first match: hints on with isTutorialDone
                        // opens the video with a trigger; otherwise _dirTut 0 (with hints) shows
                        // the interactive popup, 1 opens the tutorial table, 2 opens the tutorial
                        // video, 3 finds and joins a table; any remaining case sends the "Launch"
                        // art trigger.
                        if (host.dashboard.commonData.isShowHints && host.dashboard.commonData.isTutorialDone) {
                            Intent intent = new Intent(host.dashboard, TutorialVideo.class);
                            intent.putExtra("hasTrigger", true);
                            intent.putExtra("type", TutorialVideo.TYPE_DEFAULT);
                            host.dashboard.startActivity(intent);
                        } else {
                            // With _dirTut 0 and hints off, none of the listed cases match, so
                            // control reaches the final else and the "Launch" trigger may be sent.
                            if (flags.getInt("_dirTut") == 0 && host.dashboard.commonData.isShowHints) {
                                host.dashboard.commonData.showInteractivePopup(host.dashboard);
                            } else if (flags.getInt("_dirTut") == 1) {
                                Intent intent = new Intent(host.dashboard, TutorialPlaying.class);
                                intent.putExtra("showPop", true);
                                host.dashboard.startActivity(intent);
                            } else if (flags.getInt("_dirTut") == 2) {
                                Intent intent = new Intent(host.dashboard, TutorialVideo.class);
                                intent.putExtra("type", TutorialVideo.TYPE_TUTORIAL);
                                host.dashboard.startActivity(intent);
                            } else if (flags.getInt("_dirTut") == 3) {
                                host.dashboard.commonData.showDefaultLoader();
                                EventSender.sendFindTableAndJoin(host.dashboard.commonData);
                            } else {
                                // isProcessing is set before sending, so the "Launch" trigger
                                // point goes out at most once for as long as the flag stays true.
                                if (!host.dashboard.isProcessing) {
                                    host.dashboard.isProcessing = true;
                                    EventSender.sendArtTriggerPoint(host.dashboard.commonData, "Launch");
                                }
                            }
                        }

                        // Uses the _FSTut/_HBTut values set above: if either is set the tutorial
                        // hand is shown, otherwise it is hidden.
                        if (host.dashboard.commonData.isShuffling || host.dashboard.commonData.isDiscardAllowed) {
                            host.dashboard.showSunnyTutorial();
                        } else {
                            host.dashboard.hideHandImage();
                        }

                        // StartAfter and RemoveAfter start the maintenance countdown; case 49
                        // restarts it with fresh values.
                        long startTime = data.getLong("StartAfter");
                        long endTime = data.getLong("RemoveAfter");
                        host.dashboard.startMaintenanceTimer(startTime, endTime);

                        // Both counters are required; the streak value is reported later by the
                        // download-speed tracking in case 57.
                        JSONObject counters = data.getJSONObject("counters");
                        host.dashboard.commonData.retentionDays = counters.getInt("thp");
                        host.dashboard.commonData.streak = counters.getInt("retDays");

                        // pendingFlag is set by the fbLoginDataCollected branch, so this
                        // settings/facebook tracking event is sent once for the SP reply that
                        // follows that login.
                        if (host.dashboard.pendingFlag) {
                            host.dashboard.pendingFlag = false;
                            Logger.logError("Dashboard", "Event sent...........!");
                            TrackingHelper.TrackingData trackData = new TrackingHelper.TrackingData();
                            trackData.setLabel("setting");
                            trackData.setOption("facebook");
                            trackData.setAction(PrefData.getFbId());
                            TrackingHelper.sendTrackEventObject(trackData.getData());

                        }

                        // Install attribution is tracked only after install data exists; the
                        // appsFlayerDataCollected branch covers the case where it arrives after
                        // this reply.
                        if (AppsFlyerTracker.installData != null) {
                            host.dashboard.trackInstall();
                        }

                        // isSpin == 1 shows the free-chips note; a 0 only clears the static flag
                        // and leaves the note's visibility unchanged.
                        Dashboard.sessionFlag = data.getInt("isSpin") == 1;
                        if (Dashboard.sessionFlag) {
                            host.dashboard.freeChipsNotiText.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Opens the private table dialog with the payload's data, replacing the
                    // field's previous dialog reference.
                    case 1:
                        host.dashboard.commonData.dismissLoader();
                        Logger.logError("Dashboard", "Handling private table event..................!");
                        data = json1.getJSONObject("data");
                        host.dashboard.privateTableDialog = new FriendTableDialog(host.dashboard, data);
                        host.dashboard.privateTableDialog.show();
                        break;

                    // The quest layout is shown only when maxQst is at least 1 and MS_BTN is 1;
                    // the dots are rebuilt only if the progressDots view exists.
                    case 2:
                        Logger.logError("Dashboard", "Handling quest status event..................!");
                        data = json1.getJSONObject("data");
                        if (data.has("maxQst") && data.getInt("maxQst") >= 1 && data.has("MS_BTN") && data.getInt("MS_BTN") == 1) {
                            if (host.dashboard.progressDots != null) {
                                host.dashboard.progressDots.buildDots(data.getInt("maxQst"), 38);
                                host.dashboard.progressDots.highlightDots(data.getInt("qstCount"));
                            }

                            host.dashboard.meetSunnyLayout.setVisibility(View.VISIBLE);
                        } else {
                            host.dashboard.meetSunnyLayout.setVisibility(View.GONE);
                        }
                        break;

                    // Only the flags "sound" and "vibrate" (any case) change a preference; any
                    // other flag value is ignored, and sts == 1 means on.
                    case 3:
                        //change sound or vibration as per player choice
                        data = json1.getJSONObject("data");
                        String flag = data.getString("flag");
                        boolean status = data.getInt("sts") == 1;

                        if (flag.equalsIgnoreCase("sound")) {
                            PrefData.setSound(status);
                        } else if (flag.equalsIgnoreCase("vibrate")) {
                            PrefData.setVibration(status);
                        }
                        break;
                    // Updates the art display outside the SP reply, much like the ART_SYS block in
                    // case 0. Here "images" is optional and a running timer of 0 still starts the
                    // countdown.
                    case 4:
                        data = json1.getJSONObject("data");
                        artData = data.getJSONObject("artDetails");
                        long timer = 0;
                        String status1 = artData.getString("artSts");
                        String timeKey = "artTimer";
                        if (artData.has(timeKey)) {
                            timer = artData.getLong(timeKey);
                        }

                        // On "noArt" every open art-related screen is told to finish and the
                        // playing screen is notified, in addition to hiding both layouts.
                        if (status1.equalsIgnoreCase("noArt")) {
                            if (host.dashboard.winnerTimer != null) {
                                host.dashboard.winnerTimer.cancel();
                                host.dashboard.winnerTimer = null;
                            }

                            host.dashboard.artTimeLayout.setVisibility(View.GONE);
                            host.dashboard.dasArtLayout.setVisibility(View.GONE);

                            if (WinnerAnnouncement.presenter != null) {
                                WinnerAnnouncement.presenter.onEvent("finishScreen", "");
                            }

                            if (ArtWinnerWaitActivity.eventListener != null) {
                                ArtWinnerWaitActivity.eventListener.onEvent("finishScreen", "");
                            }
                            if (ArtifactMain.sunnyHelper != null) {
                                ArtifactMain.sunnyHelper.onEvent("finishScreen", "");
                            }
                            if (ArtifactItemWinner.pendingTask != null) {
                                ArtifactItemWinner.pendingTask.onEvent("finishScreen", "");
                            }
                            if (Playing.eventTracker != null) {
                                Playing.eventTracker.onEvent("noArt", "");
                            }
                        } else if (status1.equalsIgnoreCase("running")) {
                            artData = data.getJSONObject("artDetails");
                            String name = artData.getString("artName");

                            if (artData.has("images")) {
                                JSONArray imageArray = artData.getJSONArray("images");
                                for (int i = 0; i < imageArray.length(); i++) {
                                    host.dashboard.loadImageFromUrl(imageArray.getJSONObject(i).getString("image"));
                                }
                            }

                            host.dashboard.commonData.playerName2 = name;
                            host.dashboard.commonData.tournamentId = host.dashboard.commonData.getFullUrl(artData.getString("artImage"));

                            ImageUtils.loadImageWithFallback(host.dashboard.artTimeImage, host.dashboard.commonData.getFullUrl(artData.getString("artImage")), R.drawable.art_sunny);

                            host.dashboard.artTimeBtn.setText(name);
                            host.dashboard.startWinnerTimer(timer, status1);
                            host.dashboard.artTimeLayout.setVisibility(View.VISIBLE);
                            host.dashboard.dasArtLayout.setVisibility(View.GONE);
                            if (WinnerAnnouncement.presenter != null) {
                                WinnerAnnouncement.presenter.onEvent("finishScreen", "");
                            }

                            if (ArtWinnerWaitActivity.eventListener != null) {
                                ArtWinnerWaitActivity.eventListener.onEvent("finishScreen", "");
                            }
                            if (ArtifactMain.sunnyHelper != null) {
                                ArtifactMain.sunnyHelper.onEvent("finishScreen", "");
                            }
                            if (ArtifactItemWinner.pendingTask != null) {
                                ArtifactItemWinner.pendingTask.onEvent("finishScreen", "");
                            }
                        } else {
                            // Any status other than "noArt" or "running" is passed to
                            // updateWinnerStatus with the resolved image and the timer (0 when
                            // artTimer is absent).
                            host.dashboard.updateWinnerStatus(host.dashboard.commonData.getFullUrl(artData.getString("artImage")), status1, timer);
                        }
                        break;

                    // sts picks the art result screen: "initWinDecl" → wait screen, "spinSet" →
                    // announcement, "winList" → winner list; each gets the event name and the full
                    // message. Any other sts starts nothing, but the loader is still dismissed.
                    case 5:
                        data = json1.getJSONObject("data");
                        Intent intent = null;

                        if (data.getString("sts").equalsIgnoreCase("initWinDecl")) {
                            intent = new Intent(Dashboard.appContext, ArtWinnerWaitActivity.class);
                            intent.putExtra("en", eventName);
                            intent.putExtra("data", json1.toString());

                        } else if (data.getString("sts").equalsIgnoreCase("spinSet")) {
                            intent = new Intent(Dashboard.appContext, WinnerAnnouncement.class);
                            intent.putExtra("en", eventName);
                            intent.putExtra("data", json1.toString());

                        } else if (data.getString("sts").equalsIgnoreCase("winList")) {
                            intent = new Intent(Dashboard.appContext, ArtifactItemWinner.class);
                            intent.putExtra("en", eventName);
                            intent.putExtra("data", json1.toString());
                        }

                        if (intent != null) {
                            host.dashboard.startActivity(intent);
                        }
                        host.dashboard.commonData.dismissLoader();
                        break;

                    // This is the reply to the ISARTWIN request from cases 0 and 4, so the loader
                    // goes first. A prize dialog appears only when "wType" is present, after any
                    // open claim or submit dialog is closed.
                    case 6:
                        host.dashboard.commonData.dismissLoader();
                        data = json1.getJSONObject("data");
                        if (data.has("wType")) {
                            if (host.dashboard.claimPrizeDialog != null && host.dashboard.claimPrizeDialog.isShowing())
                                host.dashboard.claimPrizeDialog.dismiss();

                            if (host.dashboard.submitWinnerDialog != null && host.dashboard.submitWinnerDialog.isShowing())
                                host.dashboard.submitWinnerDialog.dismiss();

                            host.dashboard.claimPrizeDialog = new ClaimPrizeDialog(Dashboard.appContext, data, new BonusDialogHost(this));
                            host.dashboard.claimPrizeDialog.show();
                        }
                        break;

                    // sts == 0 returns from run() at once, leaving any dialog as it is. Otherwise
                    // an open submit dialog just switches to its error state, and if none is open
                    // a new one is created, shown and put in that state.
                    case 7:
                        data = json1.getJSONObject("data");
                        if (data.getInt("sts") == 0) return;

                        if (host.dashboard.submitWinnerDialog != null && host.dashboard.submitWinnerDialog.isShowing()) {
                            host.dashboard.submitWinnerDialog.showErrorState();
                            return;
                        }
                        host.dashboard.submitWinnerDialog = new SubmitWinnerDialog(Dashboard.appContext, new DetailsDialogListener(this));
                        host.dashboard.submitWinnerDialog.show();

                        host.dashboard.submitWinnerDialog.showErrorState();
                        break;

                    // Both names refresh the header texts from the values already in commonData;
                    // the payload is parsed but none of its fields are read.
                    case 8:
                    case 9:
                        host.dashboard.userNameText.setText(host.dashboard.commonData.playerName);
                        host.dashboard.userChipsText.setText(" " + NumberFormatUtils.formatCompact(host.dashboard.commonData.bonusChips));
                        host.dashboard.userCoinText.setText(" " + NumberFormatUtils.formatCompact(host.dashboard.commonData.cashBalance));
                        break;

                    // Stores the whole CS message text in commonData.lastMessage and then
                    // refreshes the offer area, which reads from commonData.
                    case 10:
                        host.dashboard.commonData.lastMessage = json1.toString();
                        host.dashboard.updateOffer();
                        break;

                    // The spinner screen receives the event name and full message; the loader is
                    // dismissed after it starts.
                    case 11:
                        Intent spinnerIntent = new Intent(Dashboard.appContext, SpinnerActivity.class);
                        spinnerIntent.putExtra("en", eventName);
                        spinnerIntent.putExtra("data", json1.toString());
                        host.dashboard.startActivity(spinnerIntent);
                        host.dashboard.commonData.dismissLoader();
                        break;

                    // The three friend-list events all open EditFriends with the full message;
                    // only NRD adds notification=true.
                    case 12:
                    case 13:
                    case 14:
                        Intent friendIntent = new Intent(Dashboard.appContext, EditFriends.class);
                        friendIntent.putExtra("en", eventName);
                        friendIntent.putExtra("data", json1.toString());

                        if (eventName.equalsIgnoreCase("NRD")) {
                            friendIntent.putExtra("notification", true);
                        }
                        host.dashboard.startActivity(friendIntent);
                        host.dashboard.commonData.dismissLoader();
                        break;

                    // An inner try makes sure the loader is dismissed even when handling the
                    // purchase result throws, for example when "title" is missing or the developer
                    // payload is not valid JSON.
                    case 15:
                        //handle purchase data............................
                        Logger.logError("Dashboard", "Handling HP...................................!");

                        try {
                            // Any title other than "Success" (ignoring case) is treated as a
                            // failed purchase; both paths rebuild purchaseInfo from the ad
                            // manager's developer payload before tracking it.
                            if (json1.getString("title").equalsIgnoreCase("Success")) {
                                host.dashboard.onPurchaseSuccess(host.dashboard.commonData.adManager);
                                host.dashboard.purchaseInfo = new JSONObject(host.dashboard.commonData.adManager.getDeveloperPayload());
                                TrackingHelper.sendTrackPrimary(host.dashboard.purchaseInfo, "complete");
                            } else {
                                host.dashboard.onPurchaseFailed(host.dashboard.commonData.adManager);
                                host.dashboard.purchaseInfo = new JSONObject(host.dashboard.commonData.adManager.getDeveloperPayload());
                                TrackingHelper.sendTrackPrimary(host.dashboard.purchaseInfo, "failed");
                            }
                        } catch (Exception e) {
                            Logger.logException("Dashboard", "EventName.handlePurchase Error ", e);
                        }
                        host.dashboard.commonData.dismissLoader();

                        break;

                    // Glink wins; Olink is tried only when Glink is present but empty. So
                    // {"Glink":"","Olink":"x"} loads "x", while {"Olink":"x"} without Glink loads
                    // nothing.
                    case 16:
                        data = json1.getJSONObject("data");
                        str = "";
                        if (data.has("Glink")) {
                            str = data.getString("Glink");
                            if (str.equalsIgnoreCase("")) {
                                if (data.has("Olink")) {
                                    str = data.getString("Olink");
                                }
                            }
                        }

                        if (!str.equalsIgnoreCase("")) {
                            // The raw json is kept in pendingTag so case 45 can pass it to the
                            // offer web view once the page reports it has loaded.
                            host.dashboard.pendingTag = json;
                            host.dashboard.commonData.loadWebPage(host.dashboard, host.dashboard.tableFrame, str, Dashboard.eventTracker);
                        }
                        break;

                    // Progress and the "% Claimed" text come from commonData.unreadCount. At 100
                    // or more the offer layout is hidden; for example 60 shows "60% Claimed". Only
                    // UOT below 100 restarts the offer timer, and only then is "Timer" required.
                    case 17:
                    case 18:
                        data = json1.getJSONObject("data");
                        host.dashboard.offerProgressBar.setProgress(host.dashboard.commonData.unreadCount);

                        host.dashboard.offerClaimedText.setText(host.dashboard.commonData.unreadCount + "% Claimed");

                        if (host.dashboard.commonData.unreadCount >= 100) {
                            host.dashboard.commonData.isDialogShowing = true;
                            host.dashboard.offersLayout.setVisibility(View.GONE);
                        } else if (eventName.equalsIgnoreCase("UOT")) {
                            long offerTimer = data.getLong("Timer");
                            host.dashboard.startOfferTimer(offerTimer);
                        }
                        Logger.logError("Dashboard", "EVENT DONE>>>>>>>>>>>>>>>>>>>>>>>>>>>>1");
                        break;
                    // The table screen starts first and gets the raw json text; then the table
                    // lists, help screens, the up-down game and the offer web view are told to
                    // finish, so only the new table stays over the dashboard.
                    case 19:
                        //start table and dismiss old screen
                        Intent tableIntent = new Intent(Dashboard.appContext, Playing.class);
                        tableIntent.putExtra("en", eventName);
                        tableIntent.putExtra("data", json);

                        host.dashboard.startActivity(tableIntent);
                        if (DealRummyTables.dealHelper != null) {
                            DealRummyTables.dealHelper.onEvent("finishScreen", "");
                        }

                        if (DealRummyHelp.dealHelper != null) {
                            DealRummyHelp.dealHelper.onEvent("finishScreen", "");
                        }

                        if (PoolRummyTables.eventHandler != null) {
                            PoolRummyTables.eventHandler.onEvent("finishScreen", "");
                        }

                        if (BetRummyHelp.pendingTask != null) {
                            BetRummyHelp.pendingTask.onEvent("finishScreen", "");
                        }

                        if (ActivityUpDown7.eventTracker != null) {
                            ActivityUpDown7.eventTracker.onEvent("finishScreen", "");
                        }

                        if (WebViewOfferActivity.offerListener != null) {
                            WebViewOfferActivity.offerListener.onEvent("finishScreen", "");
                        }
                        break;

                    // Any open deal help screen is closed before the deal table list opens with
                    // the raw json.
                    case 20:
                        //Lets open DealRummyTables Activity
                        if (DealRummyHelp.dealHelper != null) {
                            DealRummyHelp.dealHelper.onEvent("finishScreen", "");
                        }

                        Intent dIntent = new Intent(host.dashboard, DealRummyTables.class);
                        dIntent.putExtra("en", eventName);
                        dIntent.putExtra("data", json);

                        host.dashboard.startActivity(dIntent);
                        host.dashboard.commonData.dismissLoader();
                        break;

                    // Same order as case 20 for pool tables: close the pool help screen, then open
                    // the list.
                    case 21:
                        //Lets open PoolRummyTables Activity
                        if (PoolRummyHelp.eventHandler != null) {
                            PoolRummyHelp.eventHandler.onEvent("finishScreen", "");
                        }

                        Intent pIntent = new Intent(host.dashboard, PoolRummyTables.class);
                        pIntent.putExtra("en", eventName);
                        pIntent.putExtra("data", json);

                        host.dashboard.startActivity(pIntent);
                        host.dashboard.commonData.dismissLoader();
                        break;

                    // A message dialog appears only when "flag" is present and false; when the
                    // flag is true or missing nothing happens and the loader is left alone.
                    case 22:
                        data = json1.getJSONObject("data");
                        if (data.has("flag")) {
                            if (!data.getBoolean("flag")) {
                                host.dashboard.commonData.dismissLoader();
                                host.dashboard.commonData.showDialogWithMessage("", data.getString("msg"), 1, new CloseClickListener2(this));
                            }
                        }
                        break;

                    // Each of these three help events opens its screen only when show == 1; for
                    // other values the loader is not dismissed here.
                    case 23:
                        data = json1.getJSONObject("data");
                        if (data.getInt("show") == 1) {
                            Intent helpIntent = new Intent(host.dashboard, DealRummyHelp.class);
                            host.dashboard.startActivity(helpIntent);
                            host.dashboard.commonData.dismissLoader();
                        }
                        break;

                    case 24:
                        data = json1.getJSONObject("data");
                        if (data.getInt("show") == 1) {
                            Intent helpIntent = new Intent(host.dashboard, PoolRummyHelp.class);
                            host.dashboard.startActivity(helpIntent);
                            host.dashboard.commonData.dismissLoader();
                        }
                        break;

                    case 25:
                        data = json1.getJSONObject("data");
                        if (data.getInt("show") == 1) {
                            Intent helpIntent = new Intent(host.dashboard, BetRummyHelp.class);
                            helpIntent.putExtra("das", true);
                            host.dashboard.startActivity(helpIntent);
                            host.dashboard.commonData.dismissLoader();
                            // Only the bet help screen is opened with das=true and also sends a
                            // help-popup tracking event.
                            TrackingHelper.sendTrackEvent("track_primary_data", "screen", "bet_rummy", "bet_rummy_popup_help", "trigger", "", "");
                        }
                        break;

                    // Opens the mini game screen with the event name and full message.
                    case 26:
                        host.dashboard.commonData.dismissLoader();
                        Intent miniGameIntent = new Intent(Dashboard.appContext, MiniGameActivity.class);
                        miniGameIntent.putExtra("en", eventName);
                        miniGameIntent.putExtra("data", json1.toString());
                        host.dashboard.startActivity(miniGameIntent);
                        break;

                    // Stops the connection before the dialog appears: isRunning is set to false
                    // and the socket is disconnected. The alert title, text and OK label come from
                    // alertPopupData, and the OK button uses FinishClickListener.
                    case 27:
                        host.dashboard.commonData.dismissLoader();
                        data = json1.getJSONObject("data");
                        host.dashboard.commonData.isRunning = false;
                        CommonData.dataHelper.disconnect();

                        String title = LocalizedStrings.getText(LocalizedStrings.alertPopupData, 5);
                        String desc = LocalizedStrings.getText(LocalizedStrings.alertPopupData, 6);

                        host.dashboard.commonData.showDialogWithMessage(title, desc, 1, new FinishClickListener(this)).setOkText(LocalizedStrings.getText(LocalizedStrings.alertPopupData, 7));
                        break;

                    // Opens the art main screen with the full message.
                    case 28:
                        host.dashboard.commonData.dismissLoader();
                        Intent artMainIntent = new Intent(host.dashboard, ArtifactMain.class);
                        artMainIntent.putExtra("en", eventName);
                        artMainIntent.putExtra("data", json1.toString());
                        host.dashboard.startActivity(artMainIntent);
                        break;

                    // Opens the profile screen with the full message.
                    case 29:
                        host.dashboard.commonData.dismissLoader();
                        Intent profileIntent = new Intent(host.dashboard, ProfileActivity.class);
                        profileIntent.putExtra("en", eventName);
                        profileIntent.putExtra("data", json1.toString());

                        host.dashboard.startActivity(profileIntent);
                        break;
                    // The share screen gets the full message plus the two timer values last stored
                    // by cases 0, 35 and 36.
                    case 30:
                        host.dashboard.commonData.dismissLoader();
                        Intent shareIntent = new Intent(Dashboard.appContext, Activity_Share.class);
                        shareIntent.putExtra("en", eventName);
                        shareIntent.putExtra("data", json1.toString());
                        shareIntent.putExtra("time", host.dashboard.bonusTimeLeft);
                        shareIntent.putExtra("time_sp", host.dashboard.limitTimeLeft);
                        host.dashboard.startActivity(shareIntent);
                        break;
                    // Only the name text is refreshed, from commonData; the payload is not read.
                    case 31:
                        //update user name
                        host.dashboard.commonData.dismissLoader();
                        host.dashboard.userNameText.setText(host.dashboard.commonData.playerName);
                        break;

                    // Both names pass the whole message to showRequestPopup, which decides what to
                    // show.
                    case 32:
                    case 33:
                        host.dashboard.commonData.dismissLoader();
                        host.dashboard.commonData.showRequestPopup(json1);
                        break;

                    // Refreshes the stats from dashboard state; the payload is not read (case 47
                    // does the same).
                    case 34:
                        host.dashboard.updateStats();
                        break;

                    // Replaces the bonus countdown with the server's "bonusETime" and restarts it.
                    case 35:
                        host.dashboard.commonData.dismissLoader();
                        data = json1.getJSONObject("data");
                        host.dashboard.bonusTimeLeft = data.getLong("bonusETime");
                        host.dashboard.startBonusTimer(host.dashboard.bonusTimeLeft);
                        break;

                    // Replaces the limit countdown with "dstime" and restarts it.
                    case 36:
                        data = json1.getJSONObject("data");

                        host.dashboard.limitTimeLeft = data.getLong("dstime");
                        host.dashboard.startLimitTimer(host.dashboard.limitTimeLeft);
                        break;

                    // Keeps the raw gift message in commonData.lastError, then walks "gift" and
                    // "sticker"; both arrays are required.
                    case 37:
                        //Gifting data received
                        host.dashboard.commonData.lastError = json1.toString();
                        data = json1.getJSONObject("data");

                        ImageView gifView = new ImageView(host.dashboard);
                        new ImageUtils();
                        ArrayList<String> list = new ArrayList<>();

                        JSONArray giftArray = data.getJSONArray("gift");

                        // For each item a non-empty GiftImageGIF URL is collected into the list;
                        // otherwise the GiftImage URL is loaded through DownloadImageHelper into a
                        // new ImageView that is not attached to any layout.
                        for (int i = 0; i < giftArray.length(); i++) {
                            if (giftArray.getJSONObject(i).has("GiftImageGIF") && !giftArray.getJSONObject(i).getString("GiftImageGIF").equalsIgnoreCase("")) {
                                list.add(host.dashboard.commonData.getFullUrl(giftArray.getJSONObject(i).getString("GiftImageGIF")));
                            } else {
                                DownloadImageHelper.displayImageWithDelay(host.dashboard.commonData.getFullUrl(giftArray.getJSONObject(i).getString("GiftImage")), gifView, 0, 0, null);
                            }
                        }

                        JSONArray stickerArray = data.getJSONArray("sticker");

                        for (int i = 0; i < stickerArray.length(); i++) {
                            if (stickerArray.getJSONObject(i).has("GiftImageGIF") && !stickerArray.getJSONObject(i).getString("GiftImageGIF").equalsIgnoreCase("")) {
                                list.add(host.dashboard.commonData.getFullUrl(stickerArray.getJSONObject(i).getString("GiftImageGIF")));
                            } else {
                                DownloadImageHelper.displayImageWithDelay(host.dashboard.commonData.getFullUrl(stickerArray.getJSONObject(i).getString("GiftImage")), gifView, 0, 0, null);
                            }
                        }
                        break;

                    // Opens the spinner game screen with the full message, then dismisses the
                    // loader.
                    case 38:
                        Intent spinIntrnt = new Intent(Dashboard.appContext, Activity_Spinner.class);
                        spinIntrnt.putExtra("en", eventName);
                        spinIntrnt.putExtra("data", json1.toString());

                        host.dashboard.startActivity(spinIntrnt);
                        host.dashboard.commonData.dismissLoader();
                        break;

                    // Opens the coupon game screen with the full message.
                    case 39:
                        Intent couponIntrnt = new Intent(Dashboard.appContext, CouponGameActivity.class);
                        couponIntrnt.putExtra("en", eventName);
                        couponIntrnt.putExtra("data", json1.toString());

                        host.dashboard.startActivity(couponIntrnt);
                        host.dashboard.commonData.dismissLoader();
                        break;

                    // Opens the up-down game screen with the full message; cases 19 and 54 later
                    // close it through its static listener.
                    case 40:
                        Intent upDownIntent = new Intent(Dashboard.appContext, ActivityUpDown7.class);
                        upDownIntent.putExtra("en", eventName);
                        upDownIntent.putExtra("data", json1.toString());

                        host.dashboard.startActivity(upDownIntent);
                        host.dashboard.commonData.dismissLoader();
                        break;

                    // The CFDB reply only dismisses the loader shown earlier; its payload is not
                    // read.
                    case 41:
                        host.dashboard.commonData.dismissLoader();
                        break;

                    // Switches the language. retryCount is reset so the LN replies can be counted
                    // again (case 43). Strings are applied now with the data already held, and
                    // again in case 43 once every screen key has arrived.
                    case 42:
                        data = json1.getJSONObject("data");
                        host.dashboard.commonData.language = data.getString("lc");
                        host.dashboard.retryCount = 0;
                        CommonData.dataHelper.emit("GACM", new JSONObject());

                        LocalizedStrings.requestLocationData();
                        host.dashboard.updateSettingsLanguage();

                        host.dashboard.applyStrings();
                        break;

                    // Each LN reply stores one block of strings and increments retryCount. Strings
                    // are applied, and the loader dismissed, once the count reaches
                    // LocalizedStrings.screenKeys.length; with 4 keys that is the fourth reply.
                    case 43:
                        data = json1.getJSONObject("data");
                        host.dashboard.retryCount++;
                        LocalizedStrings.storeLocationData(data);

                        if (host.dashboard.retryCount >= LocalizedStrings.screenKeys.length) {
                            host.dashboard.applyStrings();
                            CommonData.loadingMessage = LocalizedStrings.getText(LocalizedStrings.dashboardData, 15);
                            host.dashboard.commonData.dismissLoader();
                        }
                        break;

                    // MLN carries every block at once in a "data" array, so the text is parsed
                    // again to read it as an array and strings are applied without counting.
                    case 44:
                        JSONArray all = (new JSONObject(json)).getJSONArray("data");
                        Logger.logError("Dashboard", "All = " + all);
                        for (int i = 0; i < all.length(); i++) {
                            LocalizedStrings.storeLocationData(all.getJSONObject(i));
                        }
                        host.dashboard.applyStrings();
                        CommonData.loadingMessage = LocalizedStrings.getText(LocalizedStrings.dashboardData, 15);
                        host.dashboard.commonData.dismissLoader();
                        break;

                    // "link" is read from the top level of the message. The offer screen opens
                    // only while the dashboard is in the foreground; otherwise pendingUrl keeps
                    // the link.
                    case 45:
                        Logger.logError("Dashboard", "WEBVIEW_LOADED = " + json1);
                        host.dashboard.pendingUrl = json1.getString("link");

                        if (host.dashboard.isForeground) {
                            CommonData.lastTime = SystemClock.elapsedRealtime();
                            Intent intent1 = new Intent(Dashboard.appContext, WebViewOfferActivity.class);
                            intent1.putExtra("link", host.dashboard.pendingUrl);
                            // The message saved in pendingTag by case 16 goes along as "data" only
                            // when it is not empty; pendingUrl is cleared once the screen has
                            // started.
                            if (!host.dashboard.pendingTag.equalsIgnoreCase("")) {
                                intent1.putExtra("data", host.dashboard.pendingTag);
                            }
                            host.dashboard.startActivity(intent1);
                            host.dashboard.pendingUrl = "";
                        }
                        break;

                    // Opens the feedback screen with the raw json, then sends the default close
                    // event and dismisses the loader.
                    case 46:
                        Intent intent2 = new Intent(host.dashboard, FeedbackActivity.class);
                        intent2.putExtra("en", eventName);
                        intent2.putExtra("data", json);

                        host.dashboard.startActivity(intent2);
                        EventSender.sendDefaultClose();
                        host.dashboard.commonData.dismissLoader();
                        break;

                    case 47:
                        host.dashboard.updateStats();
                        break;

                    // The RJINV reply only dismisses the loader.
                    case 48:
                        host.dashboard.commonData.dismissLoader();
                        break;

                    // The maintenance countdown restarts with new values. Any open waiting dialog
                    // is closed, and a new one appears only when StartAfter is above 0, so a value
                    // of 0 leaves no dialog.
                    case 49:
                        //update maintenance data here
                        data = json1.getJSONObject("data");
                        host.dashboard.startMaintenanceTimer(data.getLong("StartAfter"), data.getLong("RemoveAfter"));
                        if (host.dashboard.maintenanceDialog != null && host.dashboard.maintenanceDialog.isShowing()) {
                            host.dashboard.maintenanceDialog.dismiss();
                        }

                        if (data.getLong("StartAfter") > 0) {
                            host.dashboard.maintenanceDialog = new MaintenanceWaitingDialog(host.dashboard);
                            host.dashboard.maintenanceDialog.show();
                        }
                        break;

                    // reqGame replaces "<n>" in the localized title; reqGame 3 gives that text
                    // with "3" in place of "<n>". The title is set only when the result is not
                    // empty.
                    case 50:
                        data = json1.getJSONObject("data");
                        host.dashboard.spinnerIndex = data.getInt("reqGame");

                        LocalizedStrings.setTextViewText(host.dashboard.hotShotButton, LocalizedStrings.artifactData, 46);
                        title = LocalizedStrings.getText(LocalizedStrings.artifactData, 44).replace("<n>", "" + host.dashboard.spinnerIndex);
                        if (!title.equalsIgnoreCase("")) {
                            host.dashboard.hotShotText.setText(title);
                        }

                        // next is true when claim is 1 or nextImage is non-empty. With claim 0 and
                        // nextImage "a.png" this gives next=true, claim=false, and the next image
                        // is shown with text 49; with claim 1 both are true and "image" is shown.
                        boolean claim = data.getInt("claim") == 1;
                        boolean next = claim || (data.has("nextImage") && !data.getString("nextImage").equals(""));
                        if (data.getInt("claim") != 1) {
                            claim = false;
                        }

                        if (!claim && data.has("nextImage") && !data.getString("nextImage").equals("")) {
                            DownloadImageHelper.displayImageWithDelay(host.dashboard.commonData.getFullUrl(data.getString("nextImage")), host.dashboard.hotShotImage, 0, 0, null);
                            host.dashboard.hotShotText.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 49));
                        } else {
                            DownloadImageHelper.displayImageWithDelay(host.dashboard.commonData.getFullUrl(data.getString("image")), host.dashboard.hotShotImage, 0, 0, null);
                        }
                        host.dashboard.showHotShot(next, claim);
                        break;

                    // Shows the collected image with a "+1" label, plays the collect animation and
                    // resets the hot shot state with next and claim both false.
                    case 51:
                        data = json1.getJSONObject("data");
                        host.dashboard.collectText.setText("+1 " + LocalizedStrings.getText(LocalizedStrings.artifactData, 47));

                        DownloadImageHelper.displayImageWithDelay(host.dashboard.commonData.getFullUrl(data.getString("image")), host.dashboard.hotShotTopImage, 0, 0, null);
                        host.dashboard.playCollectAnimation(data.getString("image"));
                        host.dashboard.showHotShot(false, false);

                        // When "nextImage" is present, ImageLoadRunnable runs 2000 ms later on
                        // this thread's Looper (new Handler() binds to the current thread), so the
                        // collect animation is seen before the next image loads.
                        if (data.has("nextImage")) {
                            Handler handler = new Handler();
                            handler.postDelayed(new ImageLoadRunnable(this, data), 2000);
                        }
                        break;

                    // The UUA reply only refreshes the profile views from commonData.
                    case 52:
                        host.dashboard.updateProfile();
                        break;

                    // isQualify == 0 shows the quest dialog built from data and marks it completed
                    // when isCmp is 1; any other value shows QuestDialog instead. Each dialog is
                    // stored in its own dashboard field.
                    case 53:
                        //update MS quest uis
                        host.dashboard.commonData.dismissLoader();
                        data = json1.getJSONObject("data");

                        if (data.getInt("isQualify") == 0) {
                            host.dashboard.meetSunnyDialog = new MeetSunnyQuestDialog(host.dashboard, data);
                            host.dashboard.meetSunnyDialog.show();
                            if (data.getInt("isCmp") == 1) {
                                host.dashboard.meetSunnyDialog.showCompleted();
                            }
                        } else {
                            host.dashboard.questDialog = new QuestDialog(host.dashboard, data);
                            host.dashboard.questDialog.show();
                        }
                        break;

                    // Before buying, every registered listener except the dashboard and the
                    // playing screen is told to finish, plus the up-down game through its own
                    // static field, so the store flow starts from the dashboard.
                    case 54:
                        //finish other open screens and start the purchase flow

                        EventTracker tracker;
                        for (int i = 0; i < host.dashboard.commonData.listeners.size(); i++) {
                            tracker = host.dashboard.commonData.listeners.get(i);
                            if (tracker != null && tracker != Dashboard.eventTracker && tracker != Playing.eventTracker) {
                                Logger.logError("Dashboard", "Sending finish message.........! ");
                                tracker.onEvent("finishScreen", "");
                            }
                        }

                        if (ActivityUpDown7.eventTracker != null) {
                            ActivityUpDown7.eventTracker.onEvent("finishScreen", "");
                        }

                        data = json1.getJSONObject("data").getJSONObject("offerData");
                        Logger.logError("Dashboard", "call pur = " + data);

                        // status is the boolean declared in case 3; a local declared in a switch
                        // block stays in scope for later cases, but it has to be assigned before
                        // use, as here.
                        status = true;
                        String pID = data.getString("InAppId");
                        // StoreType defaults to "chips_store" when absent; a Chips value of 0 or
                        // less is recorded as 0.
                        String ftxt = "chips_store";
                        if (data.has("StoreType")) {
                            ftxt = data.getString("StoreType");
                        }
                        long localMoney = 0;
                        if (data.getLong("Chips") > 0) {
                            localMoney = data.getLong("Chips");
                        }

                        // The purchase JSON is stored in purchaseInfo, and its text is also passed
                        // to startPurchase as the developer payload.
                        host.dashboard.purchaseInfo = CommonData.buildPurchaseJson(data.getString("_id"), pID, ftxt, "", data.getString("Price"), localMoney, "0", "store");
                        host.dashboard.startPurchase(pID, status, host.dashboard.purchaseInfo.toString());
                        break;

                    // The referer dialog opens only when data.list has at least one entry; any
                    // open one is dismissed first, so two never stack.
                    case 55:
                        //show referer dialog

                        if (json1.getJSONObject("data").getJSONArray("list").length() > 0) {
                            if (host.dashboard.refererBonusDialog != null && host.dashboard.refererBonusDialog.isShowing())
                                host.dashboard.refererBonusDialog.dismissIfShowing();

                            host.dashboard.refererBonusDialog = new RefererBonusDialog(host.dashboard, json1);
                            host.dashboard.refererBonusDialog.show();
                        }
                        break;

                    // Drops the current connection (isRunning false, loader shown, disconnect),
                    // then asks ServiceManager to choose a server; ServerConfigListener handles
                    // the result.
                    case 56:
                        host.dashboard.commonData.isRunning = false;
                        host.dashboard.commonData.showDefaultLoader();
                        CommonData.dataHelper.disconnect();

                        ServiceManager.chooseServer(host.dashboard, new ServerConfigListener(this));


                        break;

                    // kbps is bytes times 1000 over timeTaken, divided by 1024. With 512,000 bytes
                    // in 2,000 gives 256,000 and then 250. A timeTaken of 0 gives Infinity (or NaN
                    // when downloaded is also 0) in float arithmetic rather than an exception.
                    case 57:
                        //track download speed
                        long toDownload = json1.getLong("totalSize"), downloaded = json1.getLong("downloaded"), timeTaken = json1.getLong("timeConsumed");
                        boolean isDownloaded = json1.getBoolean("isDownloaded");

                        float kbps = (downloaded * 1000.0f) / timeTaken;
                        kbps = kbps / 1024.0f;
                        Logger.logError("Dashboard", "KBPS = " + kbps);

                        TrackingHelper.TrackingData trackData = new TrackingHelper.TrackingData();
                        trackData.setLabel("retantion");
                        trackData.setDescription("" + kbps);
                        // The tracking event pairs the measured speed with the streak taken from
                        // the SP reply's counters.
                        trackData.setValue("" + host.dashboard.commonData.streak);

                        TrackingHelper.sendTrackEventObject(trackData.getData());
                        break;

                    // The callbreak table gets the fixed name "CBGTI" and the raw json text.
                    case 58:
                        //start callbreak table
                        Intent cbIntent = new Intent(host.dashboard, PlayingCallbreak.class);
                        cbIntent.putExtra("en", "CBGTI");
                        cbIntent.putExtra("data", json);

                        host.dashboard.startActivity(cbIntent);
                        host.dashboard.commonData.dismissLoader();
                        break;

                    // Reached by ID -1, that is any name absent from the mapping switch; the event
                    // is only logged.
                    default:
                        Logger.logError("Dashboard", "Unhandled event...............!" + eventName);
                        break;
                }
            } else {
                // These names are raised inside the app without a payload, so each case acts only
                // on local state.
                Logger.logError("Dashboard", "Data is blank.........! " + eventName);
                switch (eventName) {
                    // Joins a table only when no playing screen is listening, then closes the art
                    // and coupon screens.
                    case "playNow":
                        if (Playing.eventTracker == null) {
                            EventSender.sendFindTableAndJoin(host.dashboard.commonData);
                        }

                        if (ArtifactMain.sunnyHelper != null) {
                            ArtifactMain.sunnyHelper.onEvent("finishScreen", "");
                        }

                        if (CouponGameActivity.eventListener != null) {
                            CouponGameActivity.eventListener.onEvent("finishScreen", "");
                        }
                        break;

                    // Every registered listener except the dashboard's own is told to finish,
                    // which brings the dashboard back to the top.
                    case "clearTop":
                        Logger.logError("Dashboard", "CLEAR TOP COME................!");

                        for (int i = 0; i < host.dashboard.commonData.listeners.size(); i++) {
                            EventTracker tracker = host.dashboard.commonData.listeners.get(i);
                            if (tracker != null && tracker != Dashboard.eventTracker) {
                                tracker.onEvent("finishScreen", "");
                            }
                        }
                        break;

                    // Shows the loader and requests GSIS; its reply (case 30) opens the share
                    // screen and dismisses the loader.
                    case "openHourly":
                        host.dashboard.commonData.showDefaultLoader();
                        CommonData.dataHelper.emit("GSIS", new JSONObject());
                        break;

                    // Closes the profile screen if it is open, then resets the session on the
                    // dashboard.
                    case "startFbLogin":
                        if (ProfileActivity.profileManager != null) {
                            ProfileActivity.profileManager.onEvent("finishScreen", "");
                        }
                        host.dashboard.resetSession();
                        break;

                    // Sends SP only when LoginHelper reports complete data. pendingFlag makes case
                    // 0 send the facebook settings tracking for the reply; incomplete data is only
                    // logged.
                    case "fbLoginDataCollected":
                        if (LoginHelper.isLoginDataComplete()) {
                            PrefData.setLoginType("FB");
                            host.dashboard.commonData.showDefaultLoader();
                            data = LoginHelper.getFbLoginData();
                            CommonData.dataHelper.emit("SP", data);
                            host.dashboard.pendingFlag = true;
                        } else {
                            Logger.logError("Dashboard", "Incomplete FB Data......................!");
                        }
                        break;

                    // Error and cancel are handled alike: the login type is still set to "FB" and
                    // the session is reset.
                    case "fbLoginError":
                    case "fbLoginCancel":
                        PrefData.setLoginType("FB");
                        host.dashboard.resetSession();
                        break;

                    // Tracks the install only once the attribution data exists; case 0 makes the
                    // same check.
                    case "appsFlayerDataCollected":
                        if (AppsFlyerTracker.installData != null) {
                            host.dashboard.trackInstall();
                        }
                        break;

                    case "dailyBonusNotification":
                        host.dashboard.scheduleDailyNotification();
                        break;

                    // Only logged; no state changes for this name.
                    case "tutCheck":
                        Logger.logError("Dashboard", "Handling TUT Check.............!");
                        break;

                    // The tutorial hand appears only when either tutorial flag from the SP reply
                    // is set.
                    case "tutPlay":
                        if (host.dashboard.commonData.isDiscardAllowed || host.dashboard.commonData.isShuffling) {
                            host.dashboard.showTutorialSunny();
                        }
                        break;

                    // A stored notification is acted on only when no playing screen is open and
                    // its nType is "table_invite"; then ACINV is sent with its notiId. configJson
                    // is cleared either way, so a notification is checked once.
                    case "checkNotiData":
                        if (Playing.eventTracker == null && host.dashboard.commonData.configJson != null && host.dashboard.commonData.configJson.has("nType") && host.dashboard.commonData.configJson.getString("nType").equalsIgnoreCase("table_invite")) {
                            EventSender.sendNotiAcceptReject(host.dashboard.commonData, "ACINV", host.dashboard.commonData.configJson.getString("notiId"));
                            host.dashboard.commonData.showDefaultLoader();
                        }
                        host.dashboard.commonData.configJson = null;
                        break;

                    // Unknown payload-less names are only logged.
                    default:
                        Logger.logError("Dashboard", "Unhandled event...............!" + eventName);
                        break;
                }
            }
        } catch (Exception e) {
            // Catches everything thrown in run(), so one bad message is logged and cannot stop
            // whoever posted this Runnable; the state changes made before the throw stay as they
            // are.
            Logger.logException("Dashboard", "listen Event Error = ", e );
        }
    }
}
