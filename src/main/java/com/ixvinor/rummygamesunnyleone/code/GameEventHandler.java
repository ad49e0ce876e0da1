/*
 * Handles one splash-screen event, picking a branch by event name and by whether the payload is
 * present. Events with data update the latency readout, send stored analytics once a server is
 * chosen, open maintenance, record login timings, or store localized strings and start the
 * dashboard. Events without data drive the login flow: they replay a saved login, emit collected
 * Facebook data, or bring back the login screen. activity.startTime is shared by the branches as
 * the start of each timed interval, and every branch resets it after reading it.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.os.SystemClock;

import com.ixvinor.rummygamesunnyleone.game_utils.AppsFlyerTracker;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.LoginHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.SocketManager;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import app.api.request.ServiceManager;

import org.json.JSONArray;
import org.json.JSONObject;

class GameEventHandler implements Runnable {
    final String eventName;
    final String eventData;
    final SplashEventHost host;

    GameEventHandler(SplashEventHost splashEventHost, String eventDataArg, String eventNameArg) {
        this.host = splashEventHost;
        this.eventData = eventDataArg;
        this.eventName = eventNameArg;
    }

    @Override
    public void run() {
        try {
            // Null and empty payloads go to the second switch, so a name is handled only if it is
            // listed for that case. chooseServerError and showLoginButton are listed in both
            // switches and behave the same either way.
            if (eventData != null && !eventData.equalsIgnoreCase("")) {

                Logger.logError("GameSplashActivity", "Event Data = " + eventData);

                switch (eventName) {
                    case "hb":
                        // On a heartbeat, shows the network type and the milliseconds since
                        // SocketManager.lastHeartBeatTime as the latency.
                        host.activity.typeText.setText("Network Type : " + CommonData.networkType);
                        host.activity.hbText.setText("Latency : " + (SystemClock.elapsedRealtime() - SocketManager.lastHeartBeatTime) + "ms");
                        break;
                    case "chooseServerSuccess": {
                        // maxBetLimit is turned into a string before it is formatted with Indian
                        // digit grouping.
                        host.activity.freeChipsText.setText("GET FREE " + NumberFormatUtils.formatIndianDigits(host.activity.gameHelper.maxBetLimit + "") + " CHIPS!");
                        // Each analytics event recorded earlier on the activity is stamped with
                        // the saved user id and sent now. Events that were never recorded are null
                        // and are skipped.
                        if(host.activity.loginEvent != null) {
                            host.activity.loginEvent.getData().put("uid",PrefData.getSavedUserId());
                            Logger.logError("GameSplashActivity","");
                            ServiceManager.trackEvent(host.activity,host.activity.loginEvent.getData());
                        }
                        if(host.activity.gameLaunchEvent != null) {
                            host.activity.gameLaunchEvent.getData().put("uid",PrefData.getSavedUserId());
                            ServiceManager.trackEvent(host.activity,host.activity.gameLaunchEvent.getData());
                        }
                        if(host.activity.serverEvent != null) {
                            host.activity.serverEvent.getData().put("uid",PrefData.getSavedUserId());
                            ServiceManager.trackEvent(host.activity,host.activity.serverEvent.getData());
                        }
                        if(host.activity.permissionGrantedEvent != null) {
                            host.activity.permissionGrantedEvent.getData().put("uid",PrefData.getSavedUserId());
                            ServiceManager.trackEvent(host.activity,host.activity.permissionGrantedEvent.getData());
                        }
                        if(host.activity.permissionDeniedEvent != null) {
                            host.activity.permissionDeniedEvent.getData().put("uid",PrefData.getSavedUserId());
                            ServiceManager.trackEvent(host.activity,host.activity.permissionDeniedEvent.getData());
                        }
                        if(host.activity.extraEvent != null) {
                            host.activity.extraEvent.getData().put("uid",PrefData.getSavedUserId());
                            ServiceManager.trackEvent(host.activity,host.activity.extraEvent.getData());
                        }
                        TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
                        trackingData.setLabel("server");
                        trackingData.setOption("received_client");
                        trackingData.setAction("sys_ops");
                        // The value is whole seconds since startTime, using integer division: 2500
                        // ms gives "2".
                        trackingData.setValue(((SystemClock.elapsedRealtime() - host.activity.startTime) / 1000) + "");
                        ServiceManager.trackEvent(host.activity, trackingData.getData());

                        // startTime is reset between the two reports, so the login_trigger value
                        // below is measured from this reset and comes out as 0 for any gap under a
                        // second.
                        host.activity.startTime = SystemClock.elapsedRealtime();

                        trackingData = new TrackingHelper.TrackingData();
                        trackingData.setLabel("login");
                        trackingData.setOption("login_trigger");
                        trackingData.setValue(((SystemClock.elapsedRealtime() - host.activity.startTime) / 1000) + "");
                        ServiceManager.trackEvent(host.activity, trackingData.getData());

                        // This reset marks the start of the interval that the SP branch's
                        // loading_complete report measures.
                        host.activity.startTime = SystemClock.elapsedRealtime();
                        if (host.activity.inviteSource != null && !host.activity.inviteSource.equals("")) {
                            AppsFlyerTracker.trackEvent2(host.activity, host.activity.inviteSource);
                        }
                        // For a notification launch, a notiType of "daily" (in any case) adds a
                        // spin-wheel event. Every notification launch then sends a click event and
                        // a game_launch open event, both named by notiType.
                        if (host.activity.hasNotifyExtra) {
                            if (host.activity.notiType.equalsIgnoreCase("daily")) {
                                TrackingHelper.TrackingData trackingData2 = new TrackingHelper.TrackingData();
                                trackingData2.setCategory("spin_wheel");
                                trackingData2.setLabel("spin_wheel_button");
                                trackingData2.setOption("push_notification_click");
                                Logger.logError("GameSplashActivity", "000 Sending Noti event = " + trackingData2.getData());
                                ServiceManager.trackEvent(host.activity, trackingData2.getData());
                            }
                            trackingData = new TrackingHelper.TrackingData();
                            trackingData.setOption("mobile_notification");
                            trackingData.setAction("click");
                            trackingData.setName(host.activity.notiType);
                            Logger.logError("GameSplashActivity", "1111 Sending Noti event = " + trackingData.getData());
                            ServiceManager.trackEvent(host.activity, trackingData.getData());

                            TrackingHelper.TrackingData trackingData2 = new TrackingHelper.TrackingData();
                            trackingData2.setLabel("game_launch");
                            trackingData2.setOption("mobile_notification");
                            trackingData2.setAction("open");
                            trackingData2.setName(host.activity.notiType);
                            Logger.logError("GameSplashActivity", "2222 Sending Noti event = " + trackingData2.getData());
                            ServiceManager.trackEvent(host.activity, trackingData2.getData());
                        }

                        // An empty string means no kill record is stored. Otherwise the record is
                        // parsed, sent once, and cleared so it is not sent again.
                        if (!PrefData.getKillData().equalsIgnoreCase("")) {
                            JSONObject killData = new JSONObject(PrefData.getKillData());
                            ServiceManager.trackEvent(host.activity, killData);
                            PrefData.setKillData("");
                        }
                        break;
                    }


                    case "chooseServerError":
                        host.activity.showGameDialog();
                        break;



                    case "MLN":
                        // Every entry of the payload's data array is passed to
                        // LocalizedStrings.storeLocationData. Only after all entries are stored is
                        // the loading message read from dashboardData entry 15, the dashboard
                        // started and the loader dismissed.
                        JSONObject mainObject = new JSONObject(eventData);
                        JSONArray all = mainObject.getJSONArray("data");

                        Logger.logError("GameSplashActivity", "All = " + all);
                        for (int i = 0; i < all.length(); i++) {
                            LocalizedStrings.storeLocationData(all.getJSONObject(i));
                        }
                        CommonData.loadingMessage = LocalizedStrings.getText(LocalizedStrings.dashboardData, 15);
                        host.activity.startDashboard();
                        host.activity.gameHelper.dismissLoader();
                        break;


                    case "mmRunning":
                        JSONObject data = new JSONObject(eventData);
                        // RemoveAfter must be a long in the payload. If it is missing, getLong
                        // throws before the maintenance screen starts, and the handler only logs.
                        // On success, the value goes to the maintenance screen and the splash
                        // activity finishes.
                        final Intent intent = new Intent(host.activity.getApplicationContext(), Activity_Maintenance.class);
                        long removeAfter = data.getLong("RemoveAfter");
                        intent.putExtra("removeAfter", removeAfter);
                        host.activity.startActivity(intent);
                        host.activity.finish();

                        break;


                    case "SP": {
                        // Both timing reports compute their values before startTime is reset on
                        // the third step, so loading_complete and received_client carry the same
                        // number of seconds, or within a tick of it.
                        TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
                        trackingData.setLabel("game_launch");
                        trackingData.setOption("loading_complete");
                        trackingData.setValue(((SystemClock.elapsedRealtime() - host.activity.startTime ) / 1000) + "");
                        ServiceManager.trackEvent(host.activity, trackingData.getData());

                        trackingData = new TrackingHelper.TrackingData();
                        trackingData.setLabel("server");
                        trackingData.setOption("received_client");
                        trackingData.setAction("login");
                        trackingData.setValue(((SystemClock.elapsedRealtime() - host.activity.startTime ) / 1000) + "");
                        host.activity.startTime = SystemClock.elapsedRealtime();
                        ServiceManager.trackEvent(host.activity, trackingData.getData());

                        trackingData = new TrackingHelper.TrackingData();
                        trackingData.setCategory("sys_ops");
                        trackingData.setLabel("loading");
                        trackingData.setOption("user_data");
                        TrackingHelper.sendTrackEventObject(trackingData.getData());

                        trackingData = new TrackingHelper.TrackingData();
                        trackingData.setCategory("sys_ops");
                        trackingData.setLabel("loading");
                        trackingData.setOption("complete");
                        TrackingHelper.sendTrackEventObject(trackingData.getData());

                        // The AppsFlyer event name depends on the saved login type: "FB", in any
                        // case, gives the Facebook login event; anything else gives the guest
                        // event.
                        AppsFlyerTracker.trackEvent2(host.activity, PrefData.getLoginType().equalsIgnoreCase("FB") ? "af_fb_login" : "af_guest_login");

                        // The flag is cleared before the event is sent, so this Facebook login
                        // event goes out only once while isFirstLaunch stays false.
                        if (host.activity.isFirstLaunch) {
                            host.activity.isFirstLaunch = false;
                            TrackingHelper.TrackingData trackingDataa = new TrackingHelper.TrackingData();
                            trackingDataa.setLabel("login");
                            trackingDataa.setOption("facebook");
                            trackingDataa.setAction(PrefData.getFbId());
                            TrackingHelper.sendTrackEventObject(trackingDataa.getData());
                        }

                        // The dashboard intent is built with the raw event name and payload and
                        // kept in pendingIntent; it is not started here.
                        host.activity.pendingIntent = new Intent(host.activity.getApplicationContext(), Dashboard.class);
                        host.activity.pendingIntent.putExtra("en", eventName);
                        host.activity.pendingIntent.putExtra("data", eventData);
                        // data.lc must exist in the payload; if it is missing, the exception skips
                        // the retry reset, the localized-data request and the launch timestamp.
                        host.activity.gameHelper.language = new JSONObject(eventData).getJSONObject("data").getString("lc");
                        host.activity.retryCount = 0;

                        // Localized strings are requested only after the language code has been
                        // stored on gameHelper.
                        LocalizedStrings.requestLocationData();

                        GameSplashActivity.launchTimestamp = SystemClock.elapsedRealtime();
                        break;
                    }
                    case "showLoginButton":
                        host.activity.showLoginScreen();
                        break;
                    default:
                        Logger.logError("GameSplashActivity", "Unhandled event...............!" + eventName);
                        break;
                }
            } else {
                // Events without a payload are the login flow's control signals.
                Logger.logError("GameSplashActivity", "Data is blank.........!" + eventName);
                switch (eventName) {
                    case "fbLoginCancel":
                    case "fbLoginError":
                        host.activity.showLoginScreen();
                        host.activity.gameHelper.dismissLoader();
                        break;
                    case "fbLoginDataCollected":
                        // Collected Facebook data is sent as an SP request only when LoginHelper
                        // reports it complete. Otherwise the gap is only logged and nothing on
                        // screen changes.
                        if (LoginHelper.isLoginDataComplete()) {
                            JSONObject loginData = LoginHelper.getFbLoginData();
                            CommonData.dataHelper.emit("SP", loginData);
                        } else {
                            Logger.logError("GameSplashActivity", "Incomplete FB Data......................!");
                        }
                        break;
                    case "socketConnected":
                        Logger.logError("GameSplashActivity", "Last login type = " + PrefData.getLoginType());
                        // An empty saved login type means there is no earlier login, so the login
                        // screen is shown. Otherwise the saved login is replayed as SP and the
                        // login events are sent, falling back to the login screen if no login data
                        // can be built.
                        if (!PrefData.getLoginType().equalsIgnoreCase("")) {
                            JSONObject loginData = LoginHelper.getLoginData();
                            if (loginData != null) {
                                CommonData.dataHelper.emit("SP", loginData);
                                host.activity.sendLoginEvents();
                            } else {
                                host.activity.showLoginScreen();
                            }
                        } else {
                            host.activity.showLoginScreen();
                        }
                        break;
                    case "chooseServerError":
                        host.activity.showGameDialog();
                        break;
                    case "showLoginButton":
                        host.activity.showLoginScreen();
                        break;
                    default:
                        Logger.logError("GameSplashActivity", "Unhandled event...............!" + eventName);
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a JSON parse failure or a missing field, is logged and the
            // rest of that branch is skipped.
            Logger.logException("GameSplashActivity", "listen Event Error = ", e);
        }
    }
}
