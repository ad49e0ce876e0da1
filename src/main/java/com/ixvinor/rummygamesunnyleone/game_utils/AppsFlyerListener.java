/*
 * Receives AppsFlyer attribution callbacks for the application and logs every attribution key and
 * error it gets. When install conversion data arrives, it rebuilds AppsFlyerTracker.installData
 * from the AppsFlyer UID plus each conversion pair and tells Dashboard.eventTracker, if one is
 * set. It then passes the raw map to AppsFlyerTracker.recordInstallData.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.ixvinor.rummygamesunnyleone.code.Dashboard;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerListener implements AppsFlyerConversionListener {
  final Application app;
  
  AppsFlyerListener(Application app) {
    this.app = app;
  }
  
  public void onAppOpenAttribution(Map<String, String> attributionData) {
    Iterator<String> iterator = attributionData.keySet().iterator();
    while (iterator.hasNext()) {
      String key = iterator.next();
      Logger.logError("AppsFlyer_4.8.15", "attribute: " + key + " = " + (String)attributionData.get(key));
    } 
  }
  
  public void onAttributionFailure(String errorMessage) {
    Logger.logError("AppsFlyer_4.8.15", "error onAttributionFailure : " + errorMessage);
  }
  
  public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
    // installData is replaced on every call, so values from an earlier callback are dropped; if an
    // exception stops the loop partway, the partly filled object remains.
    AppsFlyerTracker.installData = new JSONObject();
    try {
      String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(this.app.getApplicationContext());
      Logger.logError("AppsFlyer_4.8.15", "AppsFlyer UNIQUE ID = " + uid);
      // The UID is put before the conversion pairs, so a conversion key named "userId" would
      // overwrite it.
      AppsFlyerTracker.installData.put("userId", uid);
      Iterator<String> iterator = conversionData.keySet().iterator();
      while (iterator.hasNext()) {
        String key = iterator.next();
        Logger.logError("AppsFlyer_4.8.15", "attribute: " + key + " = " + (String)conversionData.get(key));
        AppsFlyerTracker.installData.put(key, conversionData.get(key));
      } 
      if (Dashboard.eventTracker != null)
        Dashboard.eventTracker.onEvent("appsFlayerDataCollected", ""); 
    } catch (Exception exception) {
      Logger.logException("AppsFlayer", "Error = ", exception);
    } 
    // This call sits outside the try block, so the summary is recorded even when building
    // installData fails.
    AppsFlyerTracker.recordInstallData(conversionData);
  }
  
  public void onInstallConversionFailure(String errorMessage) {
    Logger.logError("AppsFlyer_4.8.15", "error getting conversion data: " + errorMessage);
  }
}
