/*
 * Server selection and app configuration. showServerChooser drops any live socket, then either
 * requests the selection endpoint at once when isRelease is true, or lets the user pick an
 * endpoint in a dialog. startServerRequest runs ServerRequestTask on a new thread unless no
 * network is reported. The response listener later calls applyConfig to copy the server's config
 * into the shared gameState, which showServerChooser must set before any of this runs.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONObject;

import app.api.BuildFlags;
import app.api.EventTracker;

public class ServerManager {
    /**
     * Shared state read by the request, response and dialog listeners. It is null until
     * showServerChooser assigns it.
     */
    static CommonData gameState;
    /**
     * Taken from BuildFlags.enabled. When true, Logger prints nothing and showServerChooser skips
     * the dialog.
     */
    public static final boolean isRelease = BuildFlags.enabled;

    static void startServerRequest(Context context, EventTracker callback, String finalUrl) {
        // "-" is the network type used for no connection. The request is then skipped, and a
        // non-null callback gets "chooseServerError" with an empty message.
        if (gameState.getNetworkType().equals("-")) {
            Logger.logError("ChooseServerManager", "No net in choose server..........!");
            if (callback != null) {
                callback.onEvent("chooseServerError", "");
                return;
            }
            return;
        }
        // The request is started off the calling thread, and its results come back through
        // ServerResponseListener and ServerErrorListener.
        new Thread(new ServerRequestTask(context, finalUrl, callback)).start();
    }

    public static void showServerChooser(Context context, EventTracker callback) {
        // gameState is set here, before any request, because each later step reads it.
        gameState = CommonData.getInstance(context);
        // Any live socket is dropped before a server is chosen, with isRunning cleared before the
        // disconnect.
        if (CommonData.dataHelper.isConnected()) {
            gameState.isRunning = false;
            CommonData.dataHelper.disconnect();
        }
        // With isRelease true, the request goes out at once and the chooser dialog is never shown.
        if (isRelease) {
            // The endpoint can be overridden through the rummy.chooseServerUrl system property;
            // otherwise the fixed default is used.
            String devUrl = System.getProperty("rummy.chooseServerUrl", "https://api.acme.example:3000/chooseServer");
            String finalUrl = buildServerUrl(gameState, devUrl);
            startServerRequest(context, callback, finalUrl);
            return;
        }
        // The live button's listener builds its URL with buildServerUrl and calls
        // startServerRequest, as the path above does.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setTitle("Select Server");
        dialog.setIcon(android.R.drawable.ic_dialog_info);
        dialog.setMessage("Choose an option");
        dialog.setButton("Dev", new ChooseHttpServerListener(context, callback));
        dialog.setButton3("Acme Dev", new ChooseHttpsServerListener(context, callback));
        dialog.setButton2("Acme Live", new LiveServerClickListener(context, callback));
        try {
            // The context must be an Activity: any other type makes the cast throw, and the
            // exception is only printed with no dialog shown. A finishing activity also gets no
            // dialog.
            if (!((Activity) context).isFinishing()) {
                // The connection check repeats here, so a socket connected after the first check
                // is also dropped before the dialog appears.
                if (CommonData.dataHelper.isConnected()) {
                    gameState.isRunning = false;
                    CommonData.dataHelper.disconnect();
                }
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies values from the "config" object into gameState in order. A missing key or wrong type
     * stops the copy at that key: fields before it keep their new values, later ones keep their
     * old values, and the exception is only logged. Only PLAYING_CATEGORIES (default "NA") and
     * CB_STT (left unchanged when absent) are optional.
     */
    static void applyConfig(JSONObject configObj) {
        try {
            JSONObject config = configObj.getJSONObject("config");
            if (config.has("PLAYING_CATEGORIES")) {
                gameState.serverKey = config.getString("PLAYING_CATEGORIES");
            } else {
                gameState.serverKey = "NA";
            }
            gameState.serverUrl = config.getString("BU");
            gameState.assetBaseUrl = config.getString("RABU");

            gameState.cardWidth = config.getInt("MAX_DEADWOOD_PTS");
            gameState.maxRounds = config.getInt("RST");
            gameState.dropPoints = config.getInt("STT");

            gameState.idleTimeout = config.getInt("FNS");
            gameState.minPlayers = config.getInt("MIN_SEAT_TO_FILL");
            gameState.maxRetries = config.getInt("MIN_SEAT_TO_FILL_BET");

            // These two values are read as strings and parsed, so "0.5" works, but a non-numeric
            // string throws and ends the copy.
            gameState.cardScaleMin = Float.valueOf(config.getString("FIRST_DROP"));
            gameState.cardScaleMax = Float.valueOf(config.getString("MIDDLE_DROP"));
            gameState.isSplashShown = config.getBoolean("DEAL_PLAYER_SELECTOR");
            // Only the value 1 counts as true; any other number gives false.
            gameState.isTutorialDone = config.getInt("SHOW_INTRO_VIDEO") == 1;
            gameState.promoCode = config.getString("INTRO_VIDEO_LINK");
            gameState.promoText = config.getString("TUTORIAL_VIDEO_LINK");
            gameState.maxBetLimit = config.getLong("FB_CHIPS");

            gameState.rulesText = config.getString("PRIVACY_LINK");
            gameState.statusText = config.getString("TERMS_LINK");
            gameState.stateName = config.getString("ARTRULES_LINK");

            gameState.currentTurn = config.getInt("AUTO_GUEST_LOGIN");
            gameState.isChatEnabled = config.getBoolean("ONE_SEQUENCE_POINTS");
            gameState.isConnected = config.getBoolean("FPS_BTN");
            gameState.turnTimeout = config.getInt("FPS_TIME");
            // This value comes from the nested LINKS object rather than from config itself.
            gameState.debugText = config.getJSONObject("LINKS").getString("PHT");
            gameState.isVoiceEnabled = config.getBoolean("ASSIST_TUT");
            gameState.cardCode = config.getString("CONTACT_NO");
            gameState.showPaymentFailPopup = config.getBoolean("PAYMENT_FAIL_PUP");
            gameState.isAnimationOn = config.getBoolean("ADD_HERE_BTN");
            gameState.pendingCount = config.getInt("BWIDTH_TIME");

            if (config.has("CB_STT")) {
                gameState.maxPlayers = config.getInt("CB_STT");
            }
            gameState.minBet = config.getInt("REPICK_TIME");

            gameState.isNetworkAvailable = config.getBoolean("REPICK");

            // ENCKEY is read from the top-level response, not from config.
            gameState.secret = configObj.getString("ENCKEY");
            gameState.secretKey = new byte[16];

        } catch (Exception e) {
            Logger.logException("ChooseServerManager", "setConfigData", e);
        }
    }

    /**
     * Appends a query of device and user identifiers and the current network type to base, joining
     * each value in its string form. base should carry no query of its own, since "?" is always
     * prepended; for example, a base ending in "/chooseServer" gives
     * "/chooseServer?DeviceId=...&det=android...".
     */
    public static String buildServerUrl(CommonData gameState, String base) {
        String query = "?"
                + "DeviceId=" + PrefData.getSavedDeviceId()
                + "&det=android"
                + "&isOppo=false"
                + "&PhoneId=" + PrefData.getPhoneId()
                + "&rfc=" + PrefData.getReferCode()
                + "&av=" + CommonData.appVersion
                + "&verCode=" + CommonData.scale
                + "&SerialNumber=" + PrefData.getSerialNo()
                + "&uid=" + PrefData.getSavedUserId()
                + "&nwt=" + gameState.getNetworkType();

        String finalUrl = base + query;

        return finalUrl;
    }
}
