/*
 * Static entry points for service calls: each builds a URL from baseUrl plus an endpoint and sends
 * it through a new ApiRequest, as a GET with no body for chooseServer and a POST with a JSON
 * payload for trackEvent. Results arrive through the optional ApiCallback; exceptions while
 * building or queuing are logged, not thrown.
 */
package app.api.request;

import android.app.Activity;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.ServerManager;

import org.json.JSONObject;

public class ServiceManager {
    /**
     * Chosen once at class load from ServerManager.isRelease; flipping the flag later leaves baseUrl
     * unchanged.
     */
    private static String baseUrl = System.getProperty("rummy.serviceUrl", ServerManager.isRelease ? "https://service.example:3000" : "https://service-dev.example:3011");

    public static void chooseServer(Activity activity, ApiCallback listener){
        try {
            CommonData settings = CommonData.getInstance(activity);
            String url = baseUrl + "/chooseServer";
            // Only chooseServer passes its URL through ServerManager.buildServerUrl with the
            // settings; trackEvent uses the raw URL.
            url = ServerManager.buildServerUrl(settings, url);
            new ApiRequest(activity, url, null, listener).send(0);
        } catch (Exception e) {
            Logger.logException("ServiceManager", "getUserId ", e);
        }
    }

    public static void trackEvent(Activity activity, JSONObject payload){
        // With a null callback, SuccessListener and ErrorListener only log.
        trackEvent(activity, payload, null);
    }

    public static void trackEvent(Activity activity, JSONObject payload, ApiCallback listener){
        try {
            String url = baseUrl + "/trackEvent";
            new ApiRequest(activity, url, payload, listener).send(1);
        } catch (Exception e) {
            Logger.logException("ServiceManager", "sendTrackingEvent ", e);
        }
    }
}
