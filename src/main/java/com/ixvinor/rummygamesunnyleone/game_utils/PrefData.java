/*
 * Application class that, at process start, prepares the app and opens one private
 * SharedPreferences file. It then offers static getters and setters for login, device, game and
 * settings values stored in that file. prefs and prefsEditor stay null until onCreate reaches
 * them, so earlier calls, or calls after onCreate failed before that point, read defaults and drop
 * writes. String values default to empty; sound, vibration and the score animation flag default to
 * true, and the no-internet flag defaults to false.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class PrefData extends MultiDexApplication {
    /**
     * File name passed to getSharedPreferences; changing it starts from an empty store.
     */
    private static String prefsName = "iR_pReFf_dATa";
    /**
     * Set once in onCreate; every getter checks it for null and falls back to its default.
     */
    private static SharedPreferences prefs;
    /**
     * Single editor reused by every setter; each call writes one key and then commits or applies
     * it.
     */
    private static SharedPreferences.Editor prefsEditor;
    /**
     * Key names are fixed strings in the preferences file; renaming one makes the getter return
     * its default for values saved under the old name.
     */
    private static String keyUserName = "UserName";
    private static String keyDeviceId = "DeviceId";
    private static String keyPhoneId = "phoneId";
    private static String keySerialNo = "serialNo";
    private static String keyUserId = "UserId";
    private static String keyLoginType = "LoginType";
    private static String keyReferCode = "ReferCode";
    private static String keyFbToken = "FbToken";
    private static String keyFcmToken = "FCMToken";
    private static String keyFbId = "FbId";
    private static String keyEmailId = "EmailId";
    private static String keySound = "sound";
    private static String keyVibration = "vibration";
    private static String keyGameId = "gameId";
    private static String keyRoundId = "roundId";
    private static String keyScoreAnimFlag = "scoreAnimFlag";
    private static String keyMName = "mName";
    private static String keyKillData = "killData";
    private static String keySessionData = "sessionData";
    private static String keyNoInternet = "noInternet";
    private static String keyVersion = "ver";
    /**
     * Static so it lasts for the whole process and stops the lifecycle tracker from being
     * registered twice.
     */
    public static boolean lifecycleRegistered = false;
    public static boolean ready = false;
    String logTag = "PrefData";
    Handler handler;

    /**
     * Returns the token stored by setFcmToken, or an empty string when none is stored or prefs is
     * not open yet.
     */
    public static String getFcmToken() {
        String fcmToken = "";
        if (prefs != null) {
            fcmToken = prefs.getString(keyFcmToken, "");
        }

        return fcmToken;
    }

    public static void setFbToken(String token) {
        if (prefsEditor != null) {
            // commit writes to disk before returning; its boolean result is not checked.
            prefsEditor.putString(keyFbToken, token).commit();
        }
    }

    public static String getFbToken() {
        String token = "";
        if (prefs != null) {
            token = prefs.getString(keyFbToken, "");
        }

        return token;
    }

    public static String getGameId() {
        String gameId = "";
        if (prefs != null) {
            gameId = prefs.getString(keyGameId, "");
        }

        return gameId;
    }

    /**
     * Login type is a free string; nothing here restricts its values.
     */
    public static void setLoginType(String loginType) {
        if (prefsEditor != null) {
            prefsEditor.putString(keyLoginType, loginType).commit();
        }
    }

    public static String getLoginType() {
        String type = "";
        if (prefs != null) {
            type = prefs.getString(keyLoginType, "");
        }

        return type;
    }

    public static void setPhoneId(String phoneId) {
        if (prefsEditor != null) {
            prefsEditor.putString(keyPhoneId, phoneId).commit();
        }
    }

    public static void setReferCode(String referCode) {
        if (prefsEditor != null) {
            prefsEditor.putString(keyReferCode, referCode).commit();
        }
    }

    public static String getPhoneId() {
        String phoneId = "";
        if (prefs != null) {
            phoneId = prefs.getString(keyPhoneId, "");
        }

        return phoneId;
    }

    public static String getReferCode() {
        String phoneId = "";
        if (prefs != null) {
            phoneId = prefs.getString(keyReferCode, "");
        }

        return phoneId;
    }

    /**
     * Read back by getSavedUserId.
     */
    public static void setUserId(String userId) {
        if (prefsEditor != null) {
            prefsEditor.putString(keyUserId, userId).commit();
        }
    }

    public static void setUserName(String userId) {
        if (prefsEditor != null) {
            prefsEditor.putString(keyUserName, userId).commit();
        }
    }

    public static String getSerialNo() {
        String serialNo = "";
        if (prefs != null) {
            serialNo = prefs.getString(keySerialNo, "");
        }

        return serialNo;
    }

    /**
     * Session data is stored as one opaque string; this class neither parses nor checks it.
     */
    public static String getSessionData() {
        String data = "";
        if (prefs != null) {
            data = prefs.getString(keySessionData, "");
        }

        return data;
    }

    /**
     * Sound is on by default, including before prefs is opened.
     */
    public static boolean isSound() {
        boolean isSound = true;
        if (prefs != null) {
            isSound = prefs.getBoolean(keySound, true);
        }
        return isSound;
    }

    public static String getSavedUserId() {
        String uId = "";
        if (prefs != null) {
            uId = prefs.getString(keyUserId, "");
        }

        return uId;
    }

    public static String getUserName() {
        String name = "";
        if (prefs != null) {
            name = prefs.getString(keyUserName, "");
        }

        return name;
    }

    public static String getVersion() {
        String version = "";
        if (prefs != null) {
            version = prefs.getString(keyVersion, "");
        }
        return version;
    }

    public static boolean isVibration() {
        boolean isVibration = true;
        if (prefs != null) {
            isVibration = prefs.getBoolean(keyVibration, true);
        }
        return isVibration;
    }

    /**
     * Fills CommonData with app and device details. If the package lookup throws, every CommonData
     * field keeps its previous value and the failure is only logged.
     */
    private void updateVersionInfo() {
        try {
            // Flag 0 asks for basic package info; versionName comes from the app's manifest.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            CommonData.appVersion = pInfo.versionName;
            CommonData.androidVersion = Build.VERSION.RELEASE;
            CommonData.deviceBrand = Build.MANUFACTURER;
            CommonData.deviceName = Build.MODEL;
            Logger.logError(logTag, "Game Version = " + CommonData.appVersion);
            Logger.logError(logTag, "OS Version = " + CommonData.androidVersion);
        } catch (Exception e) {
            Logger.logError(logTag, "getVersionInfo == EXP == " + e);
        }
    }

    @Override
    public void onCreate() {
        try {
            // Order matters: the preferences are opened only after MultiDex and tracker setup, so
            // if either of those throws, the catch below skips everything after it and prefs stays
            // null for the whole process.
            super.onCreate();
            MultiDex.install(this);
            AppsFlyerTracker.initAppsFlyer(this);
            PrefData.prefs = getSharedPreferences(PrefData.prefsName, MODE_PRIVATE);
            PrefData.prefsEditor = PrefData.prefs.edit();
            new DownloadImageHelper(this).clearCache();
            NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // getSystemService can return null, so the cancel is guarded; cancelAll removes every
            // notification this app has posted.
            if (null != nMgr) {
                nMgr.cancelAll();
            }
            // Runs after the preferences are ready; updateVersionInfo catches and logs its own
            // failure, so the lifecycle registration still happens.
            updateVersionInfo();
            if (!lifecycleRegistered) {
                lifecycleRegistered = true;
                registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
            }
        } catch (Exception e) {
            // Any failure above is only logged; the steps after the failing one are skipped.
            Logger.logError(logTag, "onCreate  ==  EXP  == " + e);
            e.printStackTrace();
        }
    }

    public static void setFcmToken(String token) {
        if (prefsEditor != null) {
            prefsEditor.putString(keyFcmToken, token).commit();
        }
    }

    public static String getSavedDeviceId() {
        String deviceId = "";
        if (prefs != null) {
            deviceId = prefs.getString(keyDeviceId, "");
        }
        return deviceId;
    }

    public static void setFbId(String fbId) {
        if (prefsEditor != null) {
            prefsEditor.putString(keyFbId, fbId).commit();
        }
    }

    public static String getFbId() {
        String fbId = "";
        if (prefs != null) {
            fbId = prefs.getString(keyFbId, "");
        }
        return fbId;
    }

    /**
     * Uses the same key that getGameId reads; commit puts the value on disk before returning.
     */
    public static void setGameId(String gameId) {
        if (prefsEditor != null) {
            prefsEditor.putString(PrefData.keyGameId, gameId).commit();
        }
    }

    public static void setKillData(String killData) {
        if (prefsEditor != null) {
            prefsEditor.putString(keyKillData, killData).commit();
        }
    }

    public static String getKillData() {
        String data = "";
        if (prefs != null) {
            data = prefs.getString(keyKillData, "");
        }

        return data;
    }

    public static void setMName(String mName) {
        if (prefsEditor != null) {
            prefsEditor.putString(keyMName, mName).commit();
        }
    }

    public static String getMName() {
        String mName = "";
        if (prefs != null) {
            mName = prefs.getString(keyMName, "");
        }
        return mName;
    }

    /**
     * Defaults to false, unlike the other boolean flags here.
     */
    public static boolean isNoInternet() {
        boolean isNoInternet = false;
        if (prefs != null) {
            isNoInternet = prefs.getBoolean(keyNoInternet, false);
        }
        return isNoInternet;
    }

    public static void setRoundId(String roundId) {
        if (prefsEditor != null) {
            // Unlike the other setters, this one uses apply, which updates memory at once and
            // writes to disk in the background; a getRoundId right after still sees the new value.
            prefsEditor.putString(keyRoundId, roundId).apply();
        }
    }

    public static void setSessionData(String data) {
        if (prefsEditor != null) {
            prefsEditor.putString(keySessionData, data).commit();
        }
    }

    /**
     * Returns an empty string until setRoundId has stored a value.
     */
    public static String getRoundId() {
        String roundId = "";
        if (prefs != null) {
            roundId = prefs.getString(keyRoundId, "");
        }
        return roundId;
    }

    /**
     * Defaults to true when unset or before prefs exists.
     */
    public static boolean isScoreAnimFlag() {
        boolean isScoreAnimFlag = true;
        if (prefs != null) {
            isScoreAnimFlag = prefs.getBoolean(keyScoreAnimFlag, true);
        }
        return isScoreAnimFlag;
    }

    /**
     * Stores the version under its own key, separate from CommonData.appVersion, which
     * updateVersionInfo reads from the package.
     */
    public static void setVersion(String version) {
        if (prefsEditor != null) {
            prefsEditor.putString(keyVersion, version).commit();
        }
    }

    public static String getEmailId() {
        String emailId = "";
        if (prefs != null) {
            emailId = prefs.getString(keyEmailId, "");
        }
        return emailId;
    }

    public static void setEmailId(String emailId) {
        if (prefsEditor != null) {
            prefsEditor.putString(keyEmailId, emailId).commit();
        }
    }

    /**
     * Sound, vibration, score animation and no-internet values are stored as booleans; reading one
     * of these keys with getString would throw.
     */
    public static void setSound(boolean sound) {
        if (prefsEditor != null) {
            prefsEditor.putBoolean(keySound, sound).commit();
        }
    }

    public static void setVibration(boolean vibration) {
        if (prefsEditor != null) {
            prefsEditor.putBoolean(keyVibration, vibration).commit();
        }
    }

    public static void setScoreAnimFlag(boolean flag) {
        if (prefsEditor != null) {
            prefsEditor.putBoolean(keyScoreAnimFlag, flag).commit();
        }
    }

    public static void setNoInternet(boolean noInternet) {
        if (prefsEditor != null) {
            prefsEditor.putBoolean(keyNoInternet, noInternet).commit();
        }
    }
}
