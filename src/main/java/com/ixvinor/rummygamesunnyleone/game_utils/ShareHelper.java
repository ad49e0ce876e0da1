/*
 * Static helpers that share a text link through the default SMS app, WhatsApp or Facebook
 * Messenger. Each helper first checks that the link is non-empty and that the target exists, then
 * sends an ACTION_SEND intent, and shows a short toast when either check fails. The WhatsApp and
 * Messenger paths cast the context to Activity for startActivityForResult, so they need an
 * Activity context.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.widget.Toast;

import com.ixvinor.rummygamesunnyleone.R;

public class ShareHelper {


    /**
     * Returns true only when the package is found and its ApplicationInfo is enabled. A missing
     * package throws NameNotFoundException, which is logged and reported as false, and an
     * installed but disabled app also reports false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            installed = packageManager.getApplicationInfo(packageName, 0).enabled;
            return installed;
        } catch (Exception e) {
            Logger.logException("ShareHandler", "isAppInstalled", e);
            installed = false;
        }
        return installed;
    }

    public static void shareLinkOnSms(Context context, String shareLink) {
        Logger.logError("ShareHandler", "Link shareLinkOnSMSApp = " + shareLink);
        // A null or empty link skips sharing and shows a toast; equalsIgnoreCase with "" is just
        // an emptiness check.
        if (shareLink != null && !shareLink.equalsIgnoreCase("")) {
            try {
                // On API 19 and later the intent targets the default SMS package; when none is
                // set, the package is left open and the system picks a handler.
                if (Build.VERSION.SDK_INT >= 19) {
                    String defaultApplication = Telephony.Sms.getDefaultSmsPackage(context);
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("android.intent.extra.TEXT", shareLink);
                    if (defaultApplication != null) {
                        sendIntent.setPackage(defaultApplication);
                    }
                    context.startActivity(sendIntent);
                } else {
                    // Before API 19 an sms: URI is opened with the link passed in the sms_body
                    // extra.
                    Intent sendIntent = new Intent("android.intent.action.VIEW");
                    sendIntent.setData(Uri.parse("sms:"));
                    sendIntent.putExtra("sms_body", shareLink);
                    context.startActivity(sendIntent);
                }
            } catch (Exception e) {
                // Any failure to start the SMS activity, such as no matching handler, ends here as
                // a toast.
                showToast(context, "SMS Application Not Installed!");
                e.printStackTrace();
            }
        } else {
            showToast(context, "Share Link is not found!");
        }
    }

    public static void shareLinkOnWhatsApp(Context context, String shareLink) {
        Logger.logError("ShareHandler", "Link shareLinkOnWhatsApp = " + shareLink);
        if (shareLink != null && !shareLink.equalsIgnoreCase("")) {
            if (isAppInstalled(context, "com.whatsapp")) {
                // The result comes back to the calling activity's onActivityResult with request
                // code 3013. This method does not catch an ActivityNotFoundException from the
                // launch.
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra("android.intent.extra.TEXT", shareLink);
                ((Activity) context).startActivityForResult(sendIntent, 3013);
            } else {
                showToast(context, "WhatsApp Not Installed!");
            }
        } else {
            showToast(context, "Share Link is not found!");
        }
    }

    public static void shareOnFbMessenger(Context context, String shareLink) {
        Logger.logError("ShareHandler", "Link shareOnFBMessenger = " + shareLink);
        if (shareLink != null && !shareLink.equalsIgnoreCase("")) {
            if (isAppInstalled(context, "com.facebook.orca")) {
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setPackage("com.facebook.orca");

                // Besides the text, Messenger gets a protocol version extra and the app id read
                // from R.string.fb_id.
                sendIntent.setType("image/*,text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", shareLink);
                sendIntent.putExtra("com.facebook.orca.extra.PROTOCOL_VERSION", 20150314);
                sendIntent.putExtra("com.facebook.orca.extra.APPLICATION_ID", context.getResources().getString(R.string.fb_id));
                // On this path an ActivityNotFoundException from the launch is caught and shown as
                // a toast.
                try {
                    ((Activity) context).startActivityForResult(sendIntent, 1);
                } catch (ActivityNotFoundException e) {

                    showToast(context, "Facebook Messenger have not been installed");
                }
            } else {
                showToast(context, "Facebook Messenger have not been installed");
            }
        } else {
            showToast(context, "Share Link is not found!");
        }
    }

    /**
     * Errors from showing the toast, such as calling from a thread without a looper, are caught
     * and printed, so sharing failures never throw from here.
     */
    private static void showToast(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
