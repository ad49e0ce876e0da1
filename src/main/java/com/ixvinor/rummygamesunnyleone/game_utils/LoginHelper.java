package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.EventTracker;

/**
 * Builds login request payloads from PrefData and CommonData for the two login types, "FB" and
 * "guest".
 */
public class LoginHelper {

    /**
     * Adds the device fields shared by both login types. A put failure is only logged, so the
     * object may hold just the fields added before it.
     */
    private static void addDeviceInfo(JSONObject object) {
        try {
            object.put("DeviceId", PrefData.getSavedDeviceId());
            object.put("PhoneId", PrefData.getPhoneId());
            object.put("SerialNumber", PrefData.getFcmToken());
            object.put("det", "android");
            object.put("nwt", CommonData.sessionId);
            object.put("rfc", PrefData.getReferCode());
            object.put("av", CommonData.appVersion);
            object.put("verCode", CommonData.scale);
            object.put("osVer", CommonData.androidVersion);
            object.put("osType", "android");
            object.put("devBrnd", CommonData.deviceBrand);
            object.put("devMdl", CommonData.deviceName);
            object.put("isOppo", false);
        } catch (Exception exception) {
            Logger.logError("GameLoginManager", "sendLoginData == EXP == " + exception);
            exception.printStackTrace();
        }
    }

    /**
     * Provides the JSON Object containing all the required information for Guest Login request
     * @return JSON Object containing all the Guest Login parameters
     */
    public static JSONObject getGuestLoginData() {
        JSONObject object = new JSONObject();

        try {
            // "ult" carries the login type. getFbLoginData sets "FB" here instead.
            object.put("ult", "guest");
            addDeviceInfo(object);
        } catch (JSONException e) {
            Logger.logError("GameLoginManager", "getGuestData == EXP == " + e);
        }

        return object;
    }


    /**
     * Provides the appropriate JSON Object to be used for login request based on login type (i.e. "FB" or "Guest" ?)
     *
     * @return JSON Object for Login request, or null if login data is not completely available based on Login Type
     */
    public static JSONObject getLoginData() {
        // The type match ignores case, so "fb" or "Guest" also match. Any other value, including
        // empty, returns null.
        if (PrefData.getLoginType().equalsIgnoreCase("FB")) {
            // If any required stored field is empty, null is returned instead of a partial FB
            // payload.
            if (PrefData.getFbToken().equals("") || PrefData.getUserName().equals("") || PrefData.getFbId().equals("") || PrefData.getFbToken().equals("") || PrefData.getPhoneId().equals("")) {
                return null;
            }

            return getFbLoginData();

        } else if (PrefData.getLoginType().equalsIgnoreCase("guest")) {
            return getGuestLoginData();
        } else {
            return null;
        }
    }

    /**
     * Finds if the login data is completely filled up or we have some missing data for login request
     *
     * @return true if login data completely available, false otherwise
     */
    public static boolean isLoginDataComplete() {
        // Only the token is masked as "***" in this log. The other values are written in full.
        Logger.logError("GameLoginManager", "getUserName() = " + PrefData.getUserName() + "   getFbId() = " + PrefData.getFbId() + "   getFbToken() = " + (PrefData.getFbToken().equals("") ? "" : "***")
                + "   getPhoneId() = " + PrefData.getPhoneId());
        // Unlike getLoginData, this ignores the login type, so it returns false unless FB user
        // data is stored.
        return !(PrefData.getUserName().equals("") || PrefData.getFbId().equals("") || PrefData.getFbToken().equals("") || PrefData.getPhoneId().equals(""));
    }

    /**
     * Provides the JSON Object containing all the required information for Facebook Login request
     *
     * @return JSON Object containing all the facebook login parameters
     */
    public static JSONObject getFbLoginData() {
        JSONObject object = new JSONObject();
        try {
            object.put("ult", "FB");
            object.put("un", PrefData.getUserName());
            object.put("ue", PrefData.getEmailId());
            object.put("fid", PrefData.getFbId());
            object.put("fat", PrefData.getFbToken());
            addDeviceInfo(object);
        } catch (JSONException e) {
            Logger.logError("GameLoginManager", "sendFbData == EXP == " + e);
            // Unlike getGuestLoginData, a put failure here returns null rather than a partial
            // object.
            return null;
        }
        return object;
    }

    public static void loginWithFacebook(Activity activity,CallbackManager callbackManager,EventTracker logger) {
        CommonData settings = CommonData.getInstance(activity);

        LoginManager loginManager = LoginManager.getInstance();
        // Logging out first means the login below starts with no current Facebook session.
        loginManager.logOut();
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "user_friends", "email"));

        // Clearing the name makes isLoginDataComplete and getLoginData report incomplete until
        // FbProfileCallback stores a new one.
        PrefData.setUserName("");
        // Results reach this listener only when the activity forwards onActivityResult to
        // callbackManager.
        loginManager.registerCallback(callbackManager, new FbLoginListener(logger,activity,settings));
    }
}
