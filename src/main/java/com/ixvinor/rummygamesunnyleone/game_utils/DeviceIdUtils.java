/*
 * Produces a device identifier once and caches it in PrefData, so later calls return the stored
 * value unchanged. On first use it tries the telephony device id when READ_PHONE_STATE is granted,
 * then the secure ANDROID_ID, then a random long. It stores the SHA-1 hex of whichever it got, and
 * any exception in that chain switches to getSecureAndroidId instead.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class DeviceIdUtils {
    private static String deviceIdTag = "MyDeviceId";
    public static String getPhoneUniqueId(Context context) {
        String uuid = PrefData.getPhoneId();
        Logger.logError(deviceIdTag, "getPhoneUniqueId called............! " + uuid);
        // Only an empty stored id triggers generation; a non-empty one is returned as stored,
        // already hashed.
        if (uuid.equals("")) {
            try {
                TelephonyManager tp = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                // Without the permission the telephony lookup is skipped and uuid stays empty,
                // which sends it to the ANDROID_ID step.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    uuid = tp.getDeviceId();
                }
                Logger.logError(deviceIdTag, "111 Device id  = " + uuid);

                if (uuid == null || uuid.equals("")) {
                    uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                }
                Logger.logError(deviceIdTag, "222 Device id  = " + uuid);
                if (uuid == null || uuid.equals("")) {
                    // A random value differs on every generation, so the id stays stable only
                    // because it is persisted below.
                    uuid = String.valueOf(new Random().nextLong());
                }

            } catch (Exception ex) {
                Logger.logException(deviceIdTag, "generateID ", ex);
                ex.printStackTrace();
                // Any partially obtained id is discarded here in favour of the ANDROID_ID lookup.
                uuid = getSecureAndroidId(context);
            }

            // Hashing gives a 40-character uppercase hex string whatever the source, so a
            // 16-character ANDROID_ID and a long random number both end up the same length.
            uuid = sha1Hex(uuid);
            PrefData.setPhoneId(uuid);
        }

        return uuid;
    }

    private static String getSecureAndroidId(Context context) {
        String id = "";
        try {
            id = android.provider.Settings.Secure.getString(context.getContentResolver(), "android_id");

            // fall back to a fixed value for the known emulator id or an empty id
            if (id.equals("9774d56d682e549c") || id.equals("")) {
                id = "android_id";
            }
        } catch (Exception e) {
            Logger.logException(deviceIdTag, "getSecureId", e);
        }
        return id;
    }

    /**
     * SHA-1 yields 20 bytes, each written as two uppercase hex digits, so the result is 40
     * characters; a byte 0x0A becomes "0A" and a negative byte still gives two digits.
     */
    private static String sha1Hex(String clear) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] b = null;
        try {
            b = digest.digest(clear.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        for (byte octet : b) {
            sb.append(String.format("%02X", octet));
        }
        return sb.toString();
    }
}
