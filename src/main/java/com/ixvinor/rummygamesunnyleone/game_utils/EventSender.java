/*
 * Turns UI actions into outgoing events. Each public static method fills a small JSONObject with
 * the caller's values and hands it to the shared static emitter CommonData.dataHelper, under
 * either a fixed event name or one chosen by the caller. Many senders use their CommonData
 * argument only to call showDefaultLoader, while chat, notification flag, trigger-point and close
 * events emit without it. Profile-button and notification replies take their event name from the
 * caller. The two close senders share one private helper, and Playing.eventTracker decides whether
 * notification replies show the loader.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import static com.ixvinor.rummygamesunnyleone.game_utils.Logger.logError;
import static com.ixvinor.rummygamesunnyleone.game_utils.Logger.logException;

import com.ixvinor.rummygamesunnyleone.code.Playing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each sender builds a JSON payload and emits it on CommonData.dataHelper under a short event name.
 * Every exception is logged and never rethrown, so callers get no failure signal. Senders that
 * show the default loader do so before emitting.
 */
public class EventSender {
    /**
     * Sends FTAJ with the balance under bv; sendFindTableAndJoin below sends the same event name
     * with an empty payload.
     */
    public static void sendFindTableAndJoinWithBet(CommonData userData, long balance) {
        JSONObject eventObj = new JSONObject();
        try {
            // If this put fails, the failure is only printed and the emit below still runs with
            // whatever the object holds.
            eventObj.put("bv", balance);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("FTAJ", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "FindTableAndJoin", exp);
        }
    }

    /**
     * GPT here, and the ISBH, FTAJBM, ISDH, GMG, FTAJ and ISPH senders that follow, all show the
     * loader and then emit an empty payload; only the event name differs.
     */
    public static void sendGetPoolTables(CommonData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("GPT", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "FindTableAndJoin", exp);
        }
    }

    public static void sendBetRummyHelp(CommonData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("ISBH", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendBetRummyHelpEvent", exp);
        }
    }

    public static void sendBetRummyPlay(CommonData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("FTAJBM", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendBetRummyPlayEvent", exp);
        }
    }

    public static void sendDealRummyHelp(CommonData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("ISDH", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendDealRummyHelpEvent", exp);
        }
    }

    public static void sendMiniGame(CommonData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("GMG", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendMiniGameEvent", exp);
        }
    }

    public static void sendFindTableAndJoin(CommonData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("FTAJ", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "FindTableAndJoin", exp);
        }
    }

    public static void sendPoolRummyHelp(CommonData userData) {
        try {
            JSONObject eventObj = new JSONObject();
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("ISPH", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendPoolRummyHelpEvent", exp);
        }
    }

    /**
     * Emits CGS with the caller's flag and shows no loader.
     */
    public static void sendNotification(CommonData userData, String flag) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("flag", flag);
            // The flag is sent as given; a null flag leaves the key out because JSONObject.put
            // removes a key mapped to null.
            CommonData.dataHelper.emit("CGS", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendNotificationEvent", exp);
        }
    }

    /**
     * playType goes under pCount; sendDealCategoryList sends the same key with GDTCL.
     */
    public static void sendPoolCategoryList(CommonData userDtaa, int playType) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("pCount", playType);

            userDtaa.showDefaultLoader();
            CommonData.dataHelper.emit("GPTCL", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendPoolCategoryListEvent", exp);
        }
    }

    public static void sendChat(CommonData userData, String message) {
        try {
            // An empty message emits nothing, and a null message throws on length() and is only
            // logged; chat never shows the loader.
            if (message.length() > 0) {
                JSONObject obj = new JSONObject();
                obj.put("text", message);
                CommonData.dataHelper.emit("COT", obj);
            }
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendChatEvent", exp);
        }
    }

    /**
     * Emits GPP with the trigger name under TriggerPoint, without a loader.
     */
    public static void sendArtTriggerPoint(CommonData userData, String tagName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("TriggerPoint", tagName);
            CommonData.dataHelper.emit("GPP", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendArtEvent", exp);
        }
    }

    public static void sendBuddiesLanguage(CommonData userData, String lc) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("lc", lc);
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("CUL", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendBuddiesEvent", exp);
        }
    }

    /**
     * Requests MP for the given uid after showing the loader.
     */
    public static void sendMyProfile(CommonData userData, String uid) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", uid);
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("MP", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendMyProfileEvent", exp);
        }
    }

    /**
     * NRD and BLST both send the caller's lsType under the same key; only the event name differs.
     */
    public static void sendNotificationDetails(CommonData userData, String lsType) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("lsType", lsType);
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("NRD", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendNotificationEvent", exp);
        }
    }

    /**
     * Here the loader is shown before the payload is built, and isSingle is always true.
     */
    public static void sendOpenMiniGame(CommonData userData, String key) {
        try {
            userData.showDefaultLoader();
            JSONObject obj = new JSONObject();
            obj.put("key", key);
            obj.put("isSingle", true);
            CommonData.dataHelper.emit("OMG", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendOpenMiniGameEvent", exp);
        }
    }

    public static void sendDealCategoryList(CommonData userData, int playType) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("pCount", playType);
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("GDTCL", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendDealCategoryListEvent", exp);
        }
    }

    public static void sendBuddiesListByType(CommonData userData, String lsType) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("lsType", lsType);
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("BLST", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendBuddiesEvent", exp);
        }
    }

    /**
     * Takes no CommonData and shows no loader; the payload is always cpnLogic true.
     */
    public static void sendCpnLogicEvent() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("cpnLogic", true);
            CommonData.dataHelper.emit("CLTART", obj);
        } catch (Exception e) {
            Exception exp = e;
            // Failures here are only printed, not passed to logException.
            exp.printStackTrace();
        }
    }

    /**
     * Sends the response string under flag with ARTPUP, after the loader is shown.
     */
    public static void sendArtPopup(CommonData userData, String response) {
        try {
            JSONObject eventObj = new JSONObject();
            eventObj.put("flag", response);
            userData.showDefaultLoader();
            CommonData.dataHelper.emit("ARTPUP", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendArtEvent", exp);
        }
    }

    /**
     * Delegates with hidePopup, isFromScore and isFromPWF all false; type becomes the event name.
     */
    public static void sendProfileButton(CommonData userData, String type, String recvId) {
        sendProfileButtonEvent(userData, type, recvId, false, false, false);
    }

    /**
     * Same effect as sendDefaultClose: both emit GFNC with close 0.
     */
    public static void sendDefaultCloseEvent() {
        sendCloseState(0);
    }

    /**
     * The loader is shown and the purchase is stored on userData.adManager before any parsing.
     * Both therefore stay in effect when a malformed developer payload later aborts without an
     * emit.
     */
    public static void sendSuccessInApp(CommonData userData, app.purchase.billing.Purchase purchase) {
        try {
            userData.showDefaultLoader();
            userData.adManager = purchase;
            // The developer payload must be JSON holding "id" and "storeType". A missing key aborts before
            // emitting.
            JSONObject devDetail = new JSONObject(purchase.getDeveloperPayload());
            // Logs the parsed developer payload before the order id is checked.
            logError("EventSender", "dev = " + devDetail);
            JSONObject sendObj = new JSONObject();
            // When the order id is empty, OrderId comes from the token instead. A null order id throws and
            // is only logged.
            if (purchase.getOrderId().equals("")) {
                sendObj.put("OrderId", purchase.getToken());
            } else {
                sendObj.put("OrderId", purchase.getOrderId());
            }
            // PlanId and StoreType are copied from the developer payload's id and storeType.
            sendObj.put("PlanId", devDetail.getString("id"));
            sendObj.put("StoreType", devDetail.getString("storeType"));
            // PurData and Signature carry the purchase's original JSON and signature unchanged.
            sendObj.put("PurData", purchase.getOriginalJson());
            sendObj.put("Signature", purchase.getSignature());
            // det is always the literal android.
            sendObj.put("det", "android");
            CommonData.dataHelper.emit("HP", sendObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendSuccessInApp", exp);
        }
    }

    /**
     * type is used directly as the event name, so the caller decides which event receives these
     * four keys. The hidePopup flag goes under the key hidePup.
     */
    public static void sendProfileButtonEvent(CommonData userData, String type, String recvId, boolean hidePopup, boolean isFromScore, boolean isFromPWF) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("recvId", recvId);
            obj.put("hidePup", hidePopup);
            obj.put("isFromScore", isFromScore);
            obj.put("isFromPWF", isFromPWF);
            CommonData.dataHelper.emit(type, obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendProfileButtonEvent", exp);
        }
    }

    /**
     * type is the event name, and the payload carries only notiId.
     */
    public static void sendNotiAcceptReject(CommonData userData, String type, String notiId) {
        try {
            JSONObject object = new JSONObject();
            object.put("notiId", notiId);
            // The loader is shown only while Playing.eventTracker is null.
            if (Playing.eventTracker == null) {
                userData.showDefaultLoader();
            }
            CommonData.dataHelper.emit(type, object);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "playNotiAcceptRejectEvent", exp);
        }
    }

    /**
     * Same as sendNotiAcceptReject plus the sender under the key sendId, with the same
     * eventTracker check for the loader.
     */
    public static void sendBuddyNotiAcceptReject(CommonData userData, String type, String notiId, String snderId) {
        try {
            JSONObject object = new JSONObject();
            object.put("notiId", notiId);
            object.put("sendId", snderId);
            if (Playing.eventTracker == null) {
                userData.showDefaultLoader();
            }
            CommonData.dataHelper.emit(type, object);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "buddyNotiAcceptRejectEvent", exp);
        }
    }

    /**
     * Same effect as sendDefaultCloseEvent.
     */
    public static void sendDefaultClose() {
        sendCloseState(0);
    }

    /**
     * Both callers in this class pass 0, so every GFNC emitted here carries close 0.
     */
    private static void sendCloseState(int state) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("close", state);
            CommonData.dataHelper.emit("GFNC", obj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendBuddiesEvent", exp);
        }
    }

    /**
     * Shows the loader first, then emits GAL with an empty payload.
     */
    public static void sendGetActiveLobby(CommonData userData) {
        try {
            userData.showDefaultLoader();
            JSONObject eventObj = new JSONObject();
            CommonData.dataHelper.emit("GAL", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("EventSender", "sendBuddiesEvent", exp);
        }
    }

    /**
     * Takes no CommonData and shows no loader; tbId goes under tbid, and failures are only
     * printed.
     */
    public static void sendTableInfoRequest(String tbId){
        try{
            JSONObject eventObj = new JSONObject();
            eventObj.put("tbid",tbId);
            CommonData.dataHelper.emit("TIR",eventObj);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
