package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shares a picture of the game screen, with the game's share link, on Facebook, WhatsApp or
 * Messenger. The picture is written to the external cache and handed out through the app's
 * FileProvider.
 */
public class ShareUtils {

    /**
     * Draws the activity's whole window into a PNG. Returns null when that fails, and the share
     * then goes out without a picture.
     */
    public static Uri getShareImage(Activity activity) {
        try {
            View root = activity.getWindow().getDecorView().getRootView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(activity.getExternalCacheDir(), "share_game.png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return FileProvider.getUriForFile(activity, "com.ixvinor.rummygamesunnyleone.fileprovider", file);
        } catch (Exception e) {
            Logger.logException("ShareUtils", "getShareImage", e);
            return null;
        }
    }

    public static void shareToFacebook(Activity activity, Uri image, String link) {
        share(activity, "com.facebook.katana", "Facebook", image, link);
    }

    public static void shareToWhatsApp(Activity activity, Uri image, String link) {
        share(activity, "com.whatsapp", "WhatsApp", image, link);
    }

    public static void shareToMessenger(Activity activity, Uri image) {
        share(activity, "com.facebook.orca", "Facebook Messenger", image, null);
    }

    private static void share(Activity activity, String packageName, String appName, Uri image, String text) {
        if (!ShareHelper.isAppInstalled(activity, packageName)) {
            Toast.makeText(activity, appName + " Not Installed!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(packageName);
        intent.setType(image != null ? "image/png" : "text/plain");
        if (image != null) {
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logException("ShareUtils", "share", e);
        }
    }
}
