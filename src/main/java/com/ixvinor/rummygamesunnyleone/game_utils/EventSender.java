package com.ixvinor.rummygamesunnyleone.game_utils;

import static com.ixvinor.rummygamesunnyleone.game_utils.Logger.logError;
import static com.ixvinor.rummygamesunnyleone.game_utils.Logger.logException;

import com.ixvinor.rummygamesunnyleone.code.Playing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each sender builds a JSON payload and emits it on UserData.dataHelper under a short event name.
 * Every exception is logged and never rethrown, so callers get no failure signal. Senders that
 * show the default loader do so before emitting.
 */
public class EventSender {
    public static void sendFindTableAndJoinWithBet(UserData userData, long balance) {
        JSONObject eventObj = new JSONObject();
        try {
            // A failed put is only printed, and the event is still emitted.
            eventObj.put("bv", balance);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            userData.showDefaultLoader();
            UserData.dataHelper.emit("FTAJ", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "FindTableAndJoin", exp);
        }
    }

    public static void sendGetPoolTables(UserData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            UserData.dataHelper.emit("GPT", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "FindTableAndJoin", exp);
        }
    }

    public static void sendBetRummyHelp(UserData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            UserData.dataHelper.emit("ISBH", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendBetRummyHelpEvent", exp);
        }
    }

    public static void sendBetRummyPlay(UserData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            UserData.dataHelper.emit("FTAJBM", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendBetRummyPlayEvent", exp);
        }
    }

    public static void sendDealRummyHelp(UserData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            UserData.dataHelper.emit("ISDH", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendDealRummyHelpEvent", exp);
        }
    }

    public static void sendMiniGame(UserData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            UserData.dataHelper.emit("GMG", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendMiniGameEvent", exp);
        }
    }

    /**
     * Emits the same "FTAJ" event as sendFindTableAndJoinWithBet but with an empty payload, so no
     * "bv" is sent.
     */
    public static void sendFindTableAndJoin(UserData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            UserData.dataHelper.emit("FTAJ", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "FindTableAndJoin", exp);
        }
    }

    public static void sendPoolRummyHelp(UserData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            UserData.dataHelper.emit("ISPH", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendPoolRummyHelpEvent", exp);
        }
    }

    /**
     * Emits without showing the loader.
     */
    public static void sendNotification(UserData userData, String flag) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("flag", flag);
            UserData.dataHelper.emit("CGS", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendNotificationEvent", exp);
        }
    }

    public static void sendPoolCategoryList(UserData userDtaa, int playType) {
        try {
            JSONObject obj = new JSONObject();
            // playType goes out under the key "pCount".
            obj.put("pCount", playType);

            userDtaa.showDefaultLoader();
            UserData.dataHelper.emit("GPTCL", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendPoolCategoryListEvent", exp);
        }
    }

    public static void sendChat(UserData userData, String message) {
        try {
            // An empty message sends nothing. A null message throws and is only logged.
            if (message.length() > 0) {
                JSONObject obj = new JSONObject();
                obj.put("text", message);
                UserData.dataHelper.emit("COT", obj);
            }
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendChatEvent", exp);
        }
    }

    public static void sendArtTriggerPoint(UserData userData, String tagName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("TriggerPoint", tagName);
            UserData.dataHelper.emit("GPP", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendArtEvent", exp);
        }
    }

    public static void sendBuddiesLanguage(UserData userData, String lc) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("lc", lc);
            userData.showDefaultLoader();
            UserData.dataHelper.emit("CUL", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendBuddiesEvent", exp);
        }
    }

    public static void sendMyProfile(UserData userData, String uid) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", uid);
            userData.showDefaultLoader();
            UserData.dataHelper.emit("MP", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendMyProfileEvent", exp);
        }
    }

    public static void sendNotificationDetails(UserData userData, String lsType) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("lsType", lsType);
            userData.showDefaultLoader();
            UserData.dataHelper.emit("NRD", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendNotificationEvent", exp);
        }
    }

    public static void sendOpenMiniGame(UserData userData, String key) {
        try {
            userData.showDefaultLoader();
            JSONObject obj = new JSONObject();
            obj.put("key", key);
            // isSingle is always true for this event.
            obj.put("isSingle", true);
            UserData.dataHelper.emit("OMG", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendOpenMiniGameEvent", exp);
        }
    }

    public static void sendDealCategoryList(UserData userData, int playType) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("pCount", playType);
            userData.showDefaultLoader();
            UserData.dataHelper.emit("GDTCL", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendDealCategoryListEvent", exp);
        }
    }

    public static void sendBuddiesListByType(UserData userData, String lsType) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("lsType", lsType);
            userData.showDefaultLoader();
            UserData.dataHelper.emit("BLST", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendBuddiesEvent", exp);
        }
    }

    public static void sendCpnLogicEvent() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("cpnLogic", true);
            UserData.dataHelper.emit("CLTART", obj);
        } catch (Exception e) {
            Exception exp = e;
            // Failures here are only printed, not passed to logException.
            exp.printStackTrace();
        }
    }

    public static void sendArtPopup(UserData userData, String response) {
        try {
            JSONObject eventObj = new JSONObject();
            eventObj.put("flag", response);
            userData.showDefaultLoader();
            UserData.dataHelper.emit("ARTPUP", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendArtEvent", exp);
        }
    }

    public static void sendProfileButton(UserData userData, String type, String recvId) {
        // Sends with hidePopup, isFromScore and isFromPWF all false.
        sendProfileButtonEvent(userData, type, recvId, false, false, false);
    }

    public static void sendDefaultCloseEvent() {
        // Identical to sendDefaultClose: both send "close" = 0.
        sendCloseState(0);
    }

    public static void sendSuccessInApp(UserData userData, d.b.a.b.l purchase) {
        try {
            userData.showDefaultLoader();
            // purchase is stored on userData before any parsing, so it is kept even if building
            // the payload fails.
            userData.adManager = purchase;
            // purchase.a() must be JSON holding "id" and "storeType". A missing key aborts before
            // emitting.
            JSONObject devDetail = new JSONObject(purchase.a());
            logError("EventSender", "dev = " + devDetail);
            JSONObject sendObj = new JSONObject();
            // When c() is the empty string, OrderId comes from g() instead. A null c() throws and
            // is only logged.
            if (purchase.c().equals("")) {
                sendObj.put("OrderId", purchase.g());
            } else {
                sendObj.put("OrderId", purchase.c());
            }
            sendObj.put("PlanId", devDetail.getString("id"));
            sendObj.put("StoreType", devDetail.getString("storeType"));
            sendObj.put("PurData", purchase.d());
            sendObj.put("Signature", purchase.e());
            sendObj.put("det", "android");
            UserData.dataHelper.emit("HP", sendObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendSuccessInApp", exp);
        }
    }

    /**
     * type is the event name itself, so the caller picks which event carries this payload.
     */
    public static void sendProfileButtonEvent(UserData userData, String type, String recvId, boolean hidePopup, boolean isFromScore, boolean isFromPWF) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("recvId", recvId);
            obj.put("hidePup", hidePopup);
            obj.put("isFromScore", isFromScore);
            obj.put("isFromPWF", isFromPWF);
            UserData.dataHelper.emit(type, obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendProfileButtonEvent", exp);
        }
    }

    public static void sendNotiAcceptReject(UserData userData, String type, String notiId) {
        try {
            JSONObject object = new JSONObject();
            object.put("notiId", notiId);
            // The loader is shown only while Playing.eventTracker is null.
            if (Playing.eventTracker == null) {
                userData.showDefaultLoader();
            }
            UserData.dataHelper.emit(type, object);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "playNotiAcceptRejectEvent", exp);
        }
    }

    public static void sendBuddyNotiAcceptReject(UserData userData, String type, String notiId, String snderId) {
        try {
            JSONObject object = new JSONObject();
            object.put("notiId", notiId);
            object.put("sendId", snderId);
            if (Playing.eventTracker == null) {
                userData.showDefaultLoader();
            }
            UserData.dataHelper.emit(type, object);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "buddyNotiAcceptRejectEvent", exp);
        }
    }

    public static void sendDefaultClose() {
        sendCloseState(0);
    }

    /**
     * state goes out as "close". Both public close senders pass 0.
     */
    private static void sendCloseState(int state) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("close", state);
            UserData.dataHelper.emit("GFNC", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendBuddiesEvent", exp);
        }
    }

    public static void sendGetActiveLobby(UserData userData) {
        try {
            userData.showDefaultLoader();
            JSONObject eventObj = new JSONObject();
            UserData.dataHelper.emit("GAL", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendBuddiesEvent", exp);
        }
    }

    /**
     * Shows no loader, and failures are only printed.
     */
    public static void sendTableInfoRequest(String tbId){
        try{
            JSONObject eventObj = new JSONObject();
            eventObj.put("tbid",tbId);
            UserData.dataHelper.emit("TIR",eventObj);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
