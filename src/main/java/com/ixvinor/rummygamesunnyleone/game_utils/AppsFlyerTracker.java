/*
 * Static AppsFlyer helper that starts the SDK with the conversion listener, keeps a readable
 * summary of the first install conversion data in log, and sends named events tagged with the
 * saved user id. Both SDK initialization and event sending do nothing unless
 * ServerManager.isRelease is true.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppsFlyerTracker {
    public static String log = "";
    /**
     * Only ever 0 or 1, because recordInstallData appends its summary once and then increments
     * this.
     */
    public static int initCount = 0;
    public static JSONObject installData;

    public static void initAppsFlyer(Application app) {
        AppsFlyerListener conversionListener = new AppsFlyerListener(app);
        if (ServerManager.isRelease) {
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, app);
            AppsFlyerLib.getInstance().startTracking(app,"YOUR_APPSFLYER_DEV_KEY");
            AppsFlyerLib.getInstance().setDebugLog(false);
        }
    }

    public static void recordInstallData(Map<String, String> data){
        // Only the first call after the process starts appends to log. A missing key prints as
        // "null" through string concatenation, for example "Media Source: null" followed by a
        // newline.
        if(initCount==0) {
            String installType = "Install Type: " + data.get("af_status") + "\n";
            String source = "Media Source: " + data.get("media_source") + "\n";
            String installTime = "Install Time(GMT): " + data.get("install_time") + "\n";
            String clickTime = "Click Time(GMT): " + data.get("click_time") + "\n";
            String firstLaunch = "Is First Launch: " + data.get("is_first_launch") + "\n";

            log = log +
            installType+
            source +
                    installTime +
                    clickTime + firstLaunch;
            initCount++;
        }
    }
    public static void trackEvent2(Context context, String eventName){
        trackEventWithParams(context, eventName,  null);
    }
    /**
     * A null params becomes a new HashMap. A caller's map has "userid" put into it directly, which
     * overwrites any earlier "userid" entry in that same map.
     */
    public static void trackEventWithParams(Context context, String eventName, Map<String, Object> params){
        if (ServerManager.isRelease) {
            if (params == null){
                params =  new HashMap<>();
            }
            params.put("userid", PrefData.getSavedUserId());
            AppsFlyerLib.getInstance().trackEvent(context, eventName, params);
            Logger.logError("Appsflayer", "TRACKING = "+eventName+"    ===  "+params);
        }
    }
}
