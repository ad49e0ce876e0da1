/*
 * Drops one filler character ahead of each 10-character block, then Base64-decodes the rest into a
 * String using the platform charset.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.util.Base64;

public class CustomBaseDecoder{
    private static int chunkSize = 10;
    public static String decode(String val){
        String ss = "";

        // Every block of chunkSize characters is preceded by one filler character
        for (int i = 1; i < val.length(); i += chunkSize + 1) {
            // For 23 characters, i is 1, 12, 23: indexes 1–10 and 12–21 are kept and 0, 11 and 22
            // are dropped; Math.min shortens a partial final block.
            ss +=  val.substring(i, Math.min(i + chunkSize, val.length()));
        }
        Logger.logError("CustomBase", "111 sss = " + ss);
        String ssss = new String(Base64.decode(ss.getBytes(), Base64.DEFAULT));
        Logger.logError("CustomBase", "222 ssss = " + ssss);
        return ssss;
    }
}
