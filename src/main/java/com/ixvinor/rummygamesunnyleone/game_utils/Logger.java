package com.ixvinor.rummygamesunnyleone.game_utils;

import android.util.Log;

/**
 * Error and exception output is written only when ServerManager.isRelease is false. Info and debug
 * calls never print anything.
 */
public class Logger {

    public static void logError(String tag, String msg) {

        if (!ServerManager.isRelease) {
            Log.e(tag, "<<<<<<<<<<< " + msg);
        }
    }

    public static void logError(String tag, String msg, Exception exception) {
        logException(tag, msg, exception);
    }

    // Info output is switched off
    public static void logInfo(String tag, String msg) {
    }

    // Debug output is switched off
    public static void logDebug(String tag, String msg) {
    }

    /**
     * The stack trace is printed under the same flag condition as the message.
     */
    public static void logException(String tag, String msg, Exception exception) {
        if (!ServerManager.isRelease) {
            Log.e(tag, "<<<<<<< ================= ERROR ========= " + msg + "  ====  " + exception);
            exception.printStackTrace();
        }
    }
}
