/*
 * Copies this app's package version data and the device OS release into CommonData's static
 * fields, then logs the app and OS versions. If the package lookup throws, none of the fields are
 * set and the exception is logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class GameVersionLoader implements Runnable {
    final GameSplashActivity activity;

    GameVersionLoader(GameSplashActivity gameSplashActivity) {
        this.activity = gameSplashActivity;
    }

    public void run() {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            CommonData.appVersion = packageInfo.versionName;
            // The integer versionCode is stored in scale, not in a version field.
            CommonData.scale=packageInfo.versionCode;
            CommonData.androidVersion = Build.VERSION.RELEASE;
            Logger.logError("GameSplashActivity", "Game Version = " + CommonData.appVersion);
            Logger.logError("GameSplashActivity", "OS Version = " + CommonData.androidVersion);
        } catch (Exception e) {
            Logger.logError("GameSplashActivity", "getVersionInfo == EXP == " + e);
        }
    }

}
