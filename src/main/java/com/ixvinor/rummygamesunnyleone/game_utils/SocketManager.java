/*
 * Holds the app's single Socket.IO connection and routes each message from the server's "res"
 * event to whichever screen listener is registered at the time. Incoming packets pass through
 * SocketEventHandler to handleRawMessage, which decrypts them. handleWrappedEvent reads the "en"
 * name, and handleEvent picks a target: usually the first non-null static listener of a screen,
 * else the EventTracker given to bind. Some game events are instead appended to CommonData lists
 * while no game screen listens. Outgoing packets go through emit, which sends on a new thread when
 * connected and opens the no-network dialog when not. Connection, heartbeat, reconnect timers and
 * dialogs are fields of the one instance from getInstance, so bind or setContext must supply an
 * Activity before connect, showDialog, handleError or the reconnect helpers post work to its UI
 * thread.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.ixvinor.rummygamesunnyleone.code.ActivityUpDown7;
import com.ixvinor.rummygamesunnyleone.code.Activity_Spinner;
import com.ixvinor.rummygamesunnyleone.code.ArtifactMain;
import com.ixvinor.rummygamesunnyleone.code.CouponGameActivity;
import com.ixvinor.rummygamesunnyleone.code.Dashboard;
import com.ixvinor.rummygamesunnyleone.code.DealRummyTables;
import com.ixvinor.rummygamesunnyleone.code.EditFriends;
import com.ixvinor.rummygamesunnyleone.code.GameSplashActivity;
import com.ixvinor.rummygamesunnyleone.code.MiniGameActivity;
import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.code.PlayingCallbreak;
import com.ixvinor.rummygamesunnyleone.code.PlayingOffline;
import com.ixvinor.rummygamesunnyleone.code.PoolRummyTables;
import com.ixvinor.rummygamesunnyleone.code.ProfileActivity;
import com.ixvinor.rummygamesunnyleone.code.ResultActivity;
import com.ixvinor.rummygamesunnyleone.code.Store;
import com.ixvinor.rummygamesunnyleone.code.WebViewOfferActivity;
import com.ixvinor.rummygamesunnyleone.code.WinnerAnnouncement;

import app.api.EventTracker;
import app.dialog.NoInternetDialog;
import app.dialog.OutOfChipsDialog;
import app.dialog.PaymentFailDialog;
import app.dialog.PlayerExitDialog;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketManager {

    /**
     * The one instance handed out by getInstance; being static, it outlives whichever Activity
     * first created it.
     */
    private static SocketManager instance;
    private PaymentFailDialog purchaseDialog;
    /**
     * Last decrypted message text, written by handleRawMessage and read by handleWrappedEvent,
     * which passes this whole string on to handleEvent.
     */
    private String decodedData;
    private Timer reconnectTimer;
    private Thread emitThread;
    /**
     * Cleared when the SP event arrives; after that, connect no longer posts ConnectingMessageTask
     * when it opens a socket.
     */
    private boolean showConnectMessage = true;
    boolean reconnecting = false;
    /**
     * Starts at 5. While it is 5 or more, startReconnect goes straight to retryConnect; below 5 it
     * waits reconnectDelayMs first. Nothing in this class changes it.
     */
    int reconnectCount = 5;
    Timer countdownTimer;
    /**
     * Seconds for the idle countdown; startCountdown sets it back to 600 every time it runs.
     */
    int remainingSeconds = 600;
    Handler heartBeatHandler;
    String flag;
    CommonData userData;
    OutOfChipsDialog loadingDialog;
    GlobalAlertDialog listener;
    /**
     * Delay in milliseconds before ConnectionCheckTask runs when startReconnect takes its timer
     * path.
     */
    private final int reconnectDelayMs = 5000;
    /**
     * Set back to 0 whenever an hb reply reaches handleEvent.
     */
    int heartBeatMissCount = 0;
    Context context;
    public Socket socket;
    EventTracker eventHandler;
    PlayerExitDialog alertDialog;
    NoInternetDialog noNetDialog;
    private View.OnClickListener clickListener;
    /**
     * SystemClock.elapsedRealtime of the last hb send attempt. This clock keeps counting through
     * deep sleep and is not moved by wall-clock changes, so differences against it stay valid.
     * Static, so it can be read without the instance.
     */
    public static long lastHeartBeatTime;

    // ──────────────────────────────────────────────────────────────
    // Local rank / notification / friend event storage
    // (called from handleEvent for CBJT/CBRTS/CBLT/PFCD etc.)
    // ──────────────────────────────────────────────────────────────

    private void storeCallbreakEvent(String eventName, String data) {
        // Each call appends a one-entry map keyed by the event name to rankList, so repeats of the
        // same event stay as separate entries in arrival order.
        Logger.logError("SocketManager", "Callbreak Event stored = " + eventName + "     data = " + data);
        HashMap<String, String> map = new HashMap<>();
        map.put(eventName, data);
        userData.rankList.add(map);
    }

    private void storeGameEvent(String eventName, String data) {
        // Same pattern into notificationList, used for the up-down events that arrive while
        // ActivityUpDown7 has no listener; nothing is logged here.
        HashMap<String, String> map = new HashMap<>();
        map.put(eventName, data);
        userData.notificationList.add(map);
    }

    private void storeEvent(String eventName, String data) {
        // Rummy table events go into friendsList while Playing has no listener. The list is
        // cleared when the current user's own LT arrives.
        Logger.logError("SocketManager", "Event stored = " + eventName + "     data = " + data);
        HashMap<String, String> map = new HashMap<>();
        map.put(eventName, data);
        userData.friendsList.add(map);
    }

    // ──────────────────────────────────────────────────────────────
    // Reconnect helpers
    // ──────────────────────────────────────────────────────────────

    final void retryConnect() {
        // Needs context to be an Activity, because the cast to Activity fails otherwise. When
        // already connected, no task is posted and only the loader is hidden.
        if (!isConnected()) {
            ((Activity) context).runOnUiThread(new ReconnectTask(this));
        } else {
            userData.dismissLoader();
        }
    }

    final void startReconnect() {
        // isRunning false makes reconnecting a no-op apart from hiding the loader. NCC sets it
        // false.
        if (!userData.isRunning) {
            userData.dismissLoader();
            Logger.logError("SocketManager", "(common.startReconnect)Reconnect is false.........!");
            return;
        }
        Logger.logError("SocketManager", "Start reconnect is false....................!");

        ((Activity) context).runOnUiThread(new ReconnectingMessageTask(this));

        // The reconnecting message is posted first, so it is requested even when the check below
        // finds the socket already up.
        if (isConnected()) {
            Logger.logError("SocketManager", "Already connected........................!");
            userData.dismissLoader();
            return;
        }

        Logger.logError("SocketManager", "Reconnecting bcz now your connection = " + isConnected() + "   count = " + reconnectCount);
        // Cancelling here, before a path is chosen, keeps at most one ConnectionCheckTask pending
        // when startReconnect is called repeatedly.
        cancelReconnectTimer();

        // With reconnectCount at its starting value 5, the retry is posted at once. At for example
        // 3, a timer fires after 5000 ms instead.
        if (reconnectCount >= 5) {
            if (!isConnected()) {
                retryConnect();
            }
        } else {
            // A fresh Timer each time, because a cancelled java.util.Timer cannot schedule again.
            reconnectTimer = new Timer();
            reconnectTimer.schedule(new ConnectionCheckTask(this), reconnectDelayMs);
        }
    }

    final void cancelReconnectTimer() {
        // Timer.cancel discards the pending task. The field is nulled so a second call does
        // nothing, which makes repeated calls harmless.
        try {
            if (reconnectTimer != null) {
                reconnectTimer.cancel();
                reconnectTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ──────────────────────────────────────────────────────────────
    // Event dispatch
    // ──────────────────────────────────────────────────────────────

    private void dispatchEvent(String eventName, String data) {
        // Last-resort target for most events; an event is dropped silently when nothing was bound.
        if (eventHandler != null) {
            eventHandler.onEvent(eventName, data);
        }
    }

    // ──────────────────────────────────────────────────────────────
    // Socket connect / disconnect
    // ──────────────────────────────────────────────────────────────

    public void connect() {
        Logger.logError("SocketManager", "CONNECT call");

        // Keeps the current socket when it is live, so calling connect while connected does not
        // open a second one.
        if (isConnected()) {
            userData.dismissLoader();
            Logger.logError("SocketManager", "You r already connected...! So we go returned from connect method........!");
            return;
        }

        Logger.logError("SocketManager", "Processed the connect method...!");
        try {
            // Automatic reconnection is switched off here and again on the Manager below, so a
            // dropped link is only retried through startReconnect and ReconnectTask. forceNew
            // false lets the library share a Manager with an earlier socket to the same URL.
            IO.Options options = new IO.Options();
            options.forceNew = false;
            options.timeout = -1;
            options.reconnection = false;
            options.reconnectionAttempts = -1;
            options.reconnectionDelay = -1;

            // Each call builds a new Socket for the address in currentTable and replaces the
            // field. The listeners below are attached only to this new object.
            socket = IO.socket(userData.currentTable, options);

            // "res" carries all application data; responseListener leads to handleRawMessage.
            socket.on("res", responseListener);
            socket.io().reconnection(false);

            // True until the first SP event, so only connects before login show the connecting
            // message.
            if (showConnectMessage) {
                ((Activity) context).runOnUiThread(new ConnectingMessageTask(this));
            }

            socket.on("connect", new SocketConnectListener(this));
            socket.on("reconnect", new ReconnectListener(this));
            socket.on("connect_error", new ConnectErrorListener(this));
            socket.on("connect_timeout", new ConnectTimeoutListener(this));
            socket.on("error", new ErrorListener(this));
            socket.on("disconnect", new DisconnectListener(this));

            // socket.connect is asynchronous: the "connect" listener fires later, so isConnected
            // stays false straight after this call.
            if (!isConnected()) {
                socket.connect();
            } else {
                userData.dismissLoader();
            }

        } catch (Exception e) {
            Logger.logError("SocketManager", "connect == EXP == " + e);
            e.printStackTrace();
        }
    }

    /**
     * Disconnects only a live socket and keeps the object. isConnected then reports false, and the
     * next connect builds a new socket.
     */
    public void disconnect() {
        Logger.logError("SocketManager", "Disconnect called.........");
        try {
            if (socket != null && socket.connected()) {
                socket.disconnect();
            }
        } catch (Exception e) {
            Logger.logError("SocketManager", "disconnect  ==   EXP == " + e);
            e.printStackTrace();
        }
    }

    /**
     * Reports false for a null socket and for any exception, so callers can use it before connect
     * has ever run.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            if (socket != null) {
                connected = socket.connected();
            }
        } catch (Exception e) {
            Logger.logError("SocketManager", "isConnected EXP == " + e);
            e.printStackTrace();
        }
        return connected;
    }

    /** True once the manager holds the shared CommonData. */
    public boolean isInitialized() {
        return userData != null;
    }

    // ──────────────────────────────────────────────────────────────
    // Heartbeat
    // ──────────────────────────────────────────────────────────────

    /** Sends the hb packet and records when it was sent. */
    public void emitHeartBeat() {
        Logger.logInfo("SocketManager", "Sending Event => hb");
        try {
            // The time is stored before sending, so it records the attempt even when the emit
            // throws, for example on a null socket.
            lastHeartBeatTime = android.os.SystemClock.elapsedRealtime();
            // Sent straight on the socket, not through emit, so there is no connection check, no
            // worker thread and no dialog when offline.
            socket.emit("hb", "");
        } catch (Exception e) {
            Logger.logError("SocketManager", "emitHB  ==  EXP == " + e);
            e.printStackTrace();
        }
    }

    /** Restarts the heartbeat handler and posts the heartbeat task. */
    public void startHeartBeat() {
        Logger.logError("SocketManager", "Start HeartBeat");
        // Clearing the old handler's queue stops its pending HeartbeatTask, leaving one heartbeat
        // chain. new Handler() binds to the calling thread's Looper, so this must run on a thread
        // that has one, such as the main thread.
        if (heartBeatHandler != null) {
            heartBeatHandler.removeCallbacksAndMessages(null);
            heartBeatHandler = null;
        }
        heartBeatHandler = new Handler();
        heartBeatHandler.post(new HeartbeatTask(this));
    }

    // ──────────────────────────────────────────────────────────────
    // Dialogs
    // ──────────────────────────────────────────────────────────────

    final void showDialog(String dialogName) {
        // The offline screen's context is swapped for Dashboard.appContext. The swap stays in the
        // field, so later dialogs and reconnect tasks also use the dashboard.
        if (context == PlayingOffline.offlineContext) {
            context = Dashboard.appContext;
        }
        ((Activity) context).runOnUiThread(new NetworkMessageTask(this, dialogName));
    }

    // ──────────────────────────────────────────────────────────────
    // Singleton
    // ──────────────────────────────────────────────────────────────

    private SocketManager(CommonData commonData) {
        // One click listener is made per instance and shared by the dialogs this class shows.
        clickListener = new DialogButtonClickListener(this);
        Logger.logError("SocketManager", "SocketManager new instance created.");
        this.userData = commonData;
    }

    public static SocketManager getInstance(CommonData commonData) {
        // Only the first caller's CommonData is kept; later arguments are ignored and the same
        // instance is returned.
        if (instance == null) {
            instance = new SocketManager(commonData);
        }
        return instance;
    }

    // ──────────────────────────────────────────────────────────────
    // Response listener
    // ──────────────────────────────────────────────────────────────

    public Emitter.Listener responseListener = new SocketEventHandler(this);

    // ──────────────────────────────────────────────────────────────
    // handleRawMessage
    // ──────────────────────────────────────────────────────────────

    /** Decodes an incoming message and dispatches it. */
    public void handleRawMessage(String encryptedData) {
        try {
            // Decryption errors and JSON errors from handleWrappedEvent land in the same catch, so
            // a bad packet is logged and dropped.
            decodedData = userData.decrypt(encryptedData);
            handleWrappedEvent(decodedData);
        } catch (Exception e) {
            Logger.logError("SocketManager", "decodeData  ==  EXP == ", e);
        }
    }

    // ──────────────────────────────────────────────────────────────
    // handleEvent
    // ──────────────────────────────────────────────────────────────

    public void handleEvent(String eventName, String data) {

        // Heartbeat replies return before the logging below and reach only the splash screen. The
        // check ignores case, while the switch below matches names exactly, so for example "uc"
        // falls to default.
        if (eventName.equalsIgnoreCase("hb")) {
            heartBeatMissCount = 0;
            if (GameSplashActivity.callback != null) {
                GameSplashActivity.callback.onEvent(eventName, data);
            }
            return;
        }

        Logger.logError("SocketManager", "Event Received = " + eventName + "  data = " + data);

        switch (eventName) {

            // ── User chip / profile updates ──────────────────────────────────
            case "UC":
                try {
                    // The old bonusChips value moves into chips before the new one is read.
                    // Example: bonusChips 500 and incoming Chips 800 give chips 500 and bonusChips
                    // 800. On a parse error chips has already moved but bonusChips stays as it
                    // was.
                    userData.chips = userData.bonusChips;
                    JSONObject chipsJson = new JSONObject(data).getJSONObject("data");
                    userData.bonusChips = chipsJson.getLong("Chips");
                } catch (Exception e) {
                    Logger.logError("SocketManager", "updateChips Error ", e);
                }
                // Listeners are notified even when parsing failed, so they may see an unchanged
                // value.
                userData.notifyListeners(eventName, data);
                break;

            case "UCN":
                try {
                    JSONObject dataObj = new JSONObject(data);
                    // Coins from the data object becomes cashBalance; listeners are notified
                    // whether or not parsing worked.
                    userData.cashBalance = dataObj.getJSONObject("data").getLong("Coins");
                } catch (Exception e) {
                    Logger.logError("SocketManager", "updateChips Error ", e);
                }
                userData.notifyListeners(eventName, data);
                break;

            case "UUN":
                try {
                    JSONObject dataObj = new JSONObject(data);
                    // The un field becomes playerName.
                    userData.playerName = dataObj.getJSONObject("data").getString("un");
                } catch (Exception e) {
                    Logger.logError("SocketManager", "updateChips Error ", e);
                }
                userData.notifyListeners(eventName, data);
                break;

            case "UUA":
                try {
                    JSONObject dataObj = new JSONObject(data);
                    // The raw pp value is stored first, then replaced with getFullUrl's result, so
                    // a failure in getFullUrl leaves the raw value stored.
                    userData.profilePicUrl = dataObj.getJSONObject("data").getString("pp");
                    userData.profilePicUrl = userData.getFullUrl(userData.profilePicUrl);
                } catch (Exception e) {
                    Logger.logError("SocketManager", "updateChips Error ", e);
                }
                userData.notifyListeners(eventName, data);
                break;

            case "NRC":
                try {
                    JSONObject dataObj = new JSONObject(data);
                    // NRC's count goes into wins, while GFNC below writes its count into losses.
                    userData.wins = dataObj.getJSONObject("data").getInt("count");
                } catch (Exception e) {
                    Logger.logError("SocketManager", "updateNotificationCounter Error ", e);
                }
                userData.notifyListeners(eventName, data);
                break;

            case "GFNC":
                try {
                    JSONObject dataObj = new JSONObject(data);
                    userData.losses = dataObj.getJSONObject("data").getInt("count");
                } catch (Exception e) {
                    Logger.logError("SocketManager", "updateNotificationCounter Error ", e);
                }
                userData.notifyListeners(eventName, data);
                break;

            case "GACM":
                try {
                    // The raw message is stored as currentScreen and no listener is told.
                    userData.currentScreen = data;
                } catch (Exception e) {
                    Logger.logError("SocketManager", "updateNotificationCounter Error ", e);
                }
                break;

            case "LN":
            case "MLN":
                // Dashboard first, then the splash screen, then the bound handler; each later
                // target is used only when every earlier one is null.
                if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else if (GameSplashActivity.callback != null) {
                    GameSplashActivity.callback.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "MMN":
                if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "FSC":
                // Dropped when the dashboard is not listening; there is no fallback.
                if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                }
                break;

            case "GPP":
            case "ARTBTN":
            case "GIL":
            case "CHB":
            case "AGI":
            case "GSIS":
            case "CFDB":
            case "CFSS":
            case "GSS":
            case "QSTSTS":
                // These events all take the same path: the dashboard if it is listening, otherwise
                // the bound handler.
                if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "GBL":
                Logger.logError("SocketManager", "Buddies list event received............!");
                // Cached in buddyListData so a screen opened later can read it. Only
                // ResultActivity is notified live.
                userData.buddyListData = data;
                if (ResultActivity.eventListener != null) {
                    ResultActivity.eventListener.onEvent(eventName, data);
                }
                break;

            case "NCC":
                // Clearing isRunning makes later startReconnect calls return without reconnecting.
                // gameMode is written only when no dashboard listener exists.
                userData.isRunning = false;
                if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    userData.gameMode = data;
                }
                break;

            case "MP":
                // Profile screen first, then the game screen, then the dashboard, then the bound
                // handler.
                if (ProfileActivity.profileManager != null) {
                    ProfileActivity.profileManager.onEvent(eventName, data);
                } else if (Playing.eventTracker != null) {
                    Playing.eventTracker.onEvent(eventName, data);
                } else if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "BLST":
            case "NRD":
                // The friends editor has first claim, then the dashboard, then the bound handler.
                if (EditFriends.callback != null) {
                    EditFriends.callback.onEvent(eventName, data);
                } else if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "RMB":
                // Unlike BLST, RMB skips the dashboard and goes straight to the bound handler.
                if (EditFriends.callback != null) {
                    EditFriends.callback.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "RJINV":
                // Same order as BLST and NRD: friends editor, dashboard, bound handler.
                if (EditFriends.callback != null) {
                    EditFriends.callback.onEvent(eventName, data);
                } else if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "UOSC":
            case "UOT":
                try {
                    JSONObject dataObj = new JSONObject(data);
                    // The offer to compare with is the first entry of the offer array in
                    // lastMessage, which the CS event stores. An empty array yields an empty
                    // object with no _id, so the update is ignored.
                    JSONObject myOffer = new JSONObject(userData.lastMessage)
                            .getJSONObject("data").getJSONArray("offer").length() > 0
                            ? new JSONObject(userData.lastMessage).getJSONObject("data").getJSONArray("offer").getJSONObject(0)
                            : new JSONObject();

                    // This return leaves handleEvent entirely, so a mismatched update is not
                    // passed to the dashboard or the store below.
                    if (!myOffer.has("_id") ||
                            (myOffer.has("_id") && !myOffer.getString("_id").equalsIgnoreCase(dataObj.getJSONObject("data").getString("_id")))) {
                        Logger.logError("SocketManager", "Not my change............................!");
                        return;
                    } else {
                        Logger.logError("SocketManager", "My offer   " + myOffer);
                    }
                    // per becomes unreadCount, or 0 when absent. Example: per 45 with Timer 300
                    // gives 45 and changes nothing else.
                    userData.unreadCount = dataObj.getJSONObject("data").has("per")
                            ? dataObj.getJSONObject("data").getInt("per") : 0;
                    // An expired offer (Timer 0 or below) forces 101, so the clearing below runs
                    // whatever per said.
                    if (dataObj.getJSONObject("data").has("Timer")
                            && dataObj.getJSONObject("data").getLong("Timer") <= 0) {
                        userData.unreadCount = 101;
                    }
                    // At 100 or more the offer array inside lastMessage is emptied. Later UOSC or
                    // UOT messages for that offer then find no _id and return early.
                    if (userData.unreadCount >= 100) {
                        userData.isDialogShowing = true;
                        JSONObject temp = new JSONObject(userData.lastMessage);
                        JSONObject dataForUpdate = temp.getJSONObject("data");
                        dataForUpdate.put("offer", new JSONArray());
                        temp.put("data", dataForUpdate);
                        userData.lastMessage = temp.toString();
                    }
                } catch (Exception e) {
                    Logger.logError("SocketManager", "updateChips Error ", e);
                }
                // Sent to both dashboard and store, not just the first found. This also happens
                // when the block above threw, because the catch does not return.
                if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                }
                if (Store.tracker != null) {
                    Store.tracker.onEvent(eventName, data);
                }
                break;

            // ── Login success ────────────────────────────────────────────────
            case "SP":
                // Every SP event is recorded as an af_login analytics event, even when it arrives
                // again after a reconnect.
                AppsFlyerTracker.trackEvent2(context, "af_login");
                if (WinnerAnnouncement.presenter != null) {
                    // ARTWIN is sent through CommonData.dataHelper, not through this instance
                    // directly.
                    CommonData.dataHelper.emit("ARTWIN", new JSONObject());
                }
                // Set false so that later connect calls skip the connecting message.
                showConnectMessage = false;
                // The splash screen takes priority over the dashboard. With neither registered, SP
                // is only logged and never reaches the bound handler.
                if (GameSplashActivity.callback != null) {
                    Logger.logError("SocketManager", "11111 SENDING SP EVENT............!");
                    GameSplashActivity.callback.onEvent(eventName, data);
                } else if (Dashboard.eventTracker != null) {
                    Logger.logError("SocketManager", "22222 SENDING SP EVENT............!");
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    Logger.logError("SocketManager", "SP EVENT NOT HANDLED BECAUSE HANDLER IS NULL.............!");
                }
                break;

            // ── Boot values ──────────────────────────────────────────────────
            case "BV":
                try {
                    // The list is rebuilt from scratch. The "Chips" key holds each entry's _id. If
                    // an entry fails to parse, the entries already added stay in the list.
                    userData.historyList.clear();
                    JSONArray dataArray = new JSONObject(data).getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.getJSONObject(i);
                        HashMap<String, String> temp = new HashMap<>();
                        temp.put("Chips", obj.getString("_id"));
                        temp.put("catid", obj.getString("catid"));
                        userData.historyList.add(temp);
                    }
                } catch (Exception e) {
                    Logger.logError("SocketManager", "case EventName.bootValue", e);
                }
                // The bound handler gets the raw message even when parsing failed.
                dispatchEvent(eventName, data);
                break;

            // ── Playing events forwarded to Playing handler ──────────────────
            case "GTI":
                // Game screen first, then the dashboard, then the bound handler.
                if (Playing.eventTracker != null) {
                    Playing.eventTracker.onEvent(eventName, data);
                } else if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "GDTCL":
                // The deal table list gets it first, then the dashboard, then the bound handler.
                if (DealRummyTables.dealHelper != null) {
                    DealRummyTables.dealHelper.onEvent(eventName, data);
                } else if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "GPTCL":
                // The pool table list gets it first, with the same fallbacks.
                if (PoolRummyTables.eventHandler != null) {
                    PoolRummyTables.eventHandler.onEvent(eventName, data);
                } else if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "ISBH":
                // The dashboard gets it if listening, else the bound handler.
                if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "ARTPUP":
                // The artifact screen first, then the dashboard, then the bound handler.
                if (ArtifactMain.sunnyHelper != null) {
                    ArtifactMain.sunnyHelper.onEvent(eventName, data);
                } else if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "ISARTWIN":
                // The dashboard gets it if listening, else the bound handler.
                if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "CS":
                // Stored before forwarding, because the UOSC and UOT branches read their offer
                // list from lastMessage.
                userData.lastMessage = data;
                if (Dashboard.eventTracker != null) {
                    Logger.logError("SocketManager", "Sending to Dashboard.eventHandler");
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    Logger.logError("SocketManager", "Sending to other");
                    dispatchEvent(eventName, data);
                }
                break;

            // ── Rummy game events forwarded to Playing / stored locally ──────
            case "JT":
            case "RTS":
            case "SDS":
            case "SDC":
            case "SMC":
            case "UTS":
            case "PFCD":
            case "PFOD":
            case "DSCRD":
            case "TUT":
            case "FNS":
            case "DECL":
            case "INDECL":
            case "DRC":
            case "DRCA":
            case "WD":
            case "LT":
            case "NCIT":
            case "CLSPUP":
            case "SDBT":
            case "OPDL":
            case "CHKART":
            case "COT":
            case "GDL":
            case "CTD":
            case "UTC":
                // With a game screen listening, events go to it live. Otherwise they are queued in
                // friendsList in arrival order.
                if (Playing.eventTracker != null) {
                    Playing.eventTracker.onEvent(eventName, data);
                } else {
                    storeEvent(eventName, data);
                    // When the current user leaves the table, drop the stored events
                    if (eventName.equalsIgnoreCase("LT")) {
                        // The LT was already queued above, so when the leaving uid matches the
                        // saved user id the clear removes it too and the list ends empty. Another
                        // player's LT stays queued.
                        try {
                            JSONObject dataObj = new JSONObject(data).getJSONObject("data");
                            String leavePlayerId = dataObj.getString("uid");
                            if (leavePlayerId.equalsIgnoreCase(PrefData.getSavedUserId())) {
                                userData.friendsList.clear();
                            }
                        } catch (Exception e) {
                            Logger.logError("SocketManager", "LT MANAGEMENT", e);
                        }
                    }
                }
                break;

            // ── Callbreak events ─────────────────────────────────────────────
            case "CBGTI":
                // The Callbreak game screen first, then the dashboard, then the bound handler.
                if (PlayingCallbreak.eventTracker != null) {
                    PlayingCallbreak.eventTracker.onEvent(eventName, data);
                } else if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "CBJT":
            case "CBRTS":
            case "CBCBV":
            case "CBSDS":
            case "CBSDC":
            case "BID":
            case "MB":
            case "CBUTS":
            case "CBLT":
            case "CBWD":
                // The Callbreak counterpart of the rummy group above: events go live to
                // PlayingCallbreak, otherwise into rankList, which is cleared on the current
                // user's own CBLT.
                if (PlayingCallbreak.eventTracker != null) {
                    PlayingCallbreak.eventTracker.onEvent(eventName, data);
                } else {
                    storeCallbreakEvent(eventName, data);
                    // When the current user leaves the table, drop the stored events
                    if (eventName.equalsIgnoreCase("CBLT")) {
                        try {
                            JSONObject dataObj = new JSONObject(data).getJSONObject("data");
                            String leavePlayerId = dataObj.getString("uid");
                            if (leavePlayerId.equalsIgnoreCase(PrefData.getSavedUserId())) {
                                userData.rankList.clear();
                            }
                        } catch (Exception e) {
                            Logger.logError("SocketManager", "CBLT MANAGEMENT", e);
                        }
                    }
                }
                break;

            // ── Dashboard-only events ────────────────────────────────────────
            case "JNBK":
            case "SINV":
            case "ADB":
                // The dashboard gets these if listening, else the bound handler.
                if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            // ── PUP is handled as an error ───────────────────────────────────
            case "PUP":
                // PUP takes the error path and never goes to a listener directly.
                handleError(eventName, data);
                break;

            case "GTI_SUD":
                // Up-down screen first, then the mini-game screen, then the dashboard, then the
                // bound handler.
                if (ActivityUpDown7.eventTracker != null) {
                    ActivityUpDown7.eventTracker.onEvent(eventName, data);
                } else if (MiniGameActivity.sharedHelper != null) {
                    MiniGameActivity.sharedHelper.onEvent(eventName, data);
                } else if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            case "JT_SUD":
            case "RTS_SUD":
            case "BETSTART":
                // Queued in notificationList when the up-down screen is not listening. The other
                // up-down events below are dispatched instead of queued.
                if (ActivityUpDown7.eventTracker != null) {
                    ActivityUpDown7.eventTracker.onEvent(eventName, data);
                } else {
                    storeGameEvent(eventName, data);
                }
                break;

            case "BETCLOSE":
            case "CRDECL":
            case "TOTALBET":
            case "USERBET":
            case "URVBR":
                // Not queued: without the up-down screen these go to the bound handler.
                if (ActivityUpDown7.eventTracker != null) {
                    ActivityUpDown7.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            // ── Spinner events ───────────────────────────────────────────────
            case "LSPN":
            case "SPNW":
                // Spinner screen first, then the mini-game screen, then the dashboard, then the
                // bound handler.
                if (Activity_Spinner.shareListener != null) {
                    Activity_Spinner.shareListener.onEvent(eventName, data);
                } else if (MiniGameActivity.sharedHelper != null) {
                    MiniGameActivity.sharedHelper.onEvent(eventName, data);
                } else if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            // ── OMG — coupon game events ─────────────────────────────────────
            case "OMG":
                // Coupon game screen first, then the mini-game screen, then the dashboard, then
                // the bound handler.
                if (CouponGameActivity.eventListener != null) {
                    CouponGameActivity.eventListener.onEvent(eventName, data);
                } else if (MiniGameActivity.sharedHelper != null) {
                    MiniGameActivity.sharedHelper.onEvent(eventName, data);
                } else if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                break;

            // ── HP — purchase result ─────────────────────────────────────────
            case "HP":
                // Only the first listener found receives the event. The purchase handling below
                // runs in every case, whoever received it.
                if (WebViewOfferActivity.offerListener != null) {
                    WebViewOfferActivity.offerListener.onEvent(eventName, data);
                } else if (Store.tracker != null) {
                    Store.tracker.onEvent(eventName, data);
                } else if (Playing.eventTracker != null) {
                    Playing.eventTracker.onEvent(eventName, data);
                } else if (Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent(eventName, data);
                } else {
                    dispatchEvent(eventName, data);
                }
                try {
                    JSONObject dataObj = new JSONObject(data);
                    // Any title other than "Success" (ignoring case) creates a PaymentFailDialog.
                    // One already showing is dismissed first, so only the newest remains. It is
                    // shown only while showPaymentFailPopup is set.
                    if (!dataObj.getString("title").equalsIgnoreCase("Success")) {
                        // A failure dialog that is still open is dismissed before the reference is
                        // replaced, so no earlier one is left open behind the new one.
                        if (purchaseDialog != null && purchaseDialog.isShowing()) {
                            purchaseDialog.dismissSafely();
                        }
                        // The dialog is built even when the popup flag is off, in which case it is
                        // kept but not shown.
                        purchaseDialog = new PaymentFailDialog(context, null);
                        if (userData.showPaymentFailPopup) {
                            purchaseDialog.show();
                        }
                    }
                    // The message is parsed a second time here just for its data object.
                    JSONObject purchaseData = new JSONObject(data).getJSONObject("data");
                    Logger.logError("SocketManager", "PURCHASE ================ " + purchaseData);
                    // A missing or non-numeric totalpur throws here. The tracking below is then
                    // skipped and the catch hides the loader.
                    Logger.logError("SocketManager", "Total Pur = " + purchaseData.getDouble("totalpur"));
                    long chips = purchaseData.getLong("Chips");
                    // Coin packs report 0 Chips, so Coins is used instead. Example: Chips 0 and
                    // Coins 250 give af_quantity 250.
                    if (chips == 0) {
                        chips = purchaseData.getLong("Coins");
                    }
                    Map<String, Object> eventValue = new HashMap<>();
                    eventValue.put("af_revenue", purchaseData.getString("price"));
                    eventValue.put("af_content_type", purchaseData.getString("type"));
                    eventValue.put("af_content_id", purchaseData.getString("pack_id"));
                    eventValue.put("af_content", "Pack purchased!");
                    eventValue.put("af_price", purchaseData.getString("price"));
                    eventValue.put("af_quantity", chips);
                    eventValue.put("af_currency", CommonData.currencyCode);
                    Logger.logError("SocketManager", "Purchase data = " + eventValue);
                    // The AppsFlyer instance's currency is set to "USD", while the af_currency
                    // parameter carries CommonData.currencyCode.
                    AppsFlyerLib.getInstance().setCurrencyCode("USD");
                    AppsFlyerTracker.trackEventWithParams(context, "af_purchase", eventValue);

                    // Only a successful chips pack, with the game screen listening, sends
                    // removeDealTimerButton.
                    if (dataObj.getString("title").equalsIgnoreCase("Success")) {
                        if (Playing.eventTracker != null &&
                                purchaseData.getString("type").equalsIgnoreCase("chips")) {
                            Playing.eventTracker.onEvent("removeDealTimerButton", "");
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure in the purchase block hides the loader, so it does not
                    // stay on screen.
                    userData.dismissLoader();
                    Logger.logError("SocketManager", "Handle purchase screen", e);
                }
                break;

            // ── Anything else goes to the bound event handler ────────────────
            default:
                // Names with no case above go to the bound handler, or are dropped if there is
                // none.
                dispatchEvent(eventName, data);
                break;
        }
    }

    // ──────────────────────────────────────────────────────────────
    // handleWrappedEvent — parses en+data and calls handleEvent
    // ──────────────────────────────────────────────────────────────

    protected void handleWrappedEvent(String wrappedEvent) throws JSONException {
        // Only "en" is read from the wrapped JSON. handleEvent then receives the decodedData
        // field, which handleRawMessage must have set first.
        JSONObject jsonObject = new JSONObject(wrappedEvent);
        String eventName = jsonObject.getString("en");
        handleEvent(eventName, decodedData);
    }

    // ──────────────────────────────────────────────────────────────
    // handleError
    // Reads the error flag and shows the error on the UI thread
    // ──────────────────────────────────────────────────────────────

    public void handleError(String eventName, String data) {
        // Reached from the PUP case in handleEvent.
        Logger.logError("SocketManager", "22222 HANDLING " + eventName + "    ERRRRRRRROOOOOOOR");

        // Every error first sends hideSwitch to the game screen, before the payload is parsed.
        if (Playing.eventTracker != null) {
            Playing.eventTracker.onEvent("hideSwitch", "");
        }

        try {
            JSONObject dataObj = new JSONObject(data);
            JSONObject eventData = dataObj.getJSONObject("data");

            // A missing flag becomes the empty string, which leads to the generic UI message path
            // below.
            if (eventData.has("flag")) {
                flag = eventData.getString("flag");
            } else {
                flag = "";
            }

            // gift and dealer go only to the game screen and show no message; with no game screen
            // they are dropped.
            if (flag.equalsIgnoreCase("gift") || flag.equalsIgnoreCase("dealer")) {
                if (Playing.eventTracker != null) {
                    Playing.eventTracker.onEvent(eventName, data);
                }
                return;
            }

            // repick is sent to the game screen and also shown through the UI message below.
            if (flag.equalsIgnoreCase("repick") && Playing.eventTracker != null) {
                Playing.eventTracker.onEvent(eventName, data);
            }

            ((Activity) context).runOnUiThread(new SocketMessageParser(this, data, eventName));

        } catch (Exception e) {
            Logger.logError("SocketManager", "eventError", e);
        }
    }

    // ──────────────────────────────────────────────────────────────
    // emit
    // ──────────────────────────────────────────────────────────────

    public void emit(String eventName, JSONObject dataObj) {
        try {
            // Heartbeats are not logged, which keeps the log free of them.
            if (!eventName.equalsIgnoreCase("hb")) {
                Logger.logError("SocketManager", "Event Sending => " + eventName + " data = " + dataObj);
            }

            // Every send gets its own thread. Two quick emits therefore run on separate threads,
            // and this code does not fix their order.
            if (isConnected()) {
                try {
                    emitThread = new Thread(new SendRequestTask(this, eventName, dataObj));
                    // 5 is Thread.NORM_PRIORITY.
                    emitThread.setPriority(5);
                    emitThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Logger.logError("SocketManager", "No internet..................!");

                // The reconnect timer is cancelled on both branches. An already open no-net dialog
                // is not opened again; only the loader is hidden.
                if (noNetDialog != null && noNetDialog.isShowing()) {
                    cancelReconnectTimer();
                    userData.dismissLoader();
                    Logger.logError("SocketManager", "No net already opened...........!");
                } else {
                    cancelReconnectTimer();
                    Logger.logError("SocketManager", "Opening no net right now.");
                    showDialog("noNet");
                }
            }
        } catch (Exception e) {
            Logger.logError("SocketManager", "Emit Error ", e);
        }
    }

    // ──────────────────────────────────────────────────────────────
    // startCountdown
    // ──────────────────────────────────────────────────────────────

    public void startCountdown() {
        // Cancelling first leaves a single IdleTimerTask schedule running, even when
        // startCountdown is called again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        remainingSeconds = 600;
        countdownTimer = new Timer();
        // Delay 0 runs the first tick at once, then one tick every 1000 ms at a fixed rate.
        countdownTimer.scheduleAtFixedRate(new IdleTimerTask(this), 0, 1000);
    }

    // ──────────────────────────────────────────────────────────────
    // bind / setContext
    // ──────────────────────────────────────────────────────────────

    public void bind(EventTracker handler, Context context) {
        // Sets both the fallback event target and the context. The context must be an Activity,
        // because the posting methods cast it to one.
        this.eventHandler = handler;
        this.context = context;
    }

    public void setContext(Context activityContext) {
        // Changes only the context and leaves the bound event handler in place.
        context = activityContext;
    }
}
