/*
 * Emits a CRDECL message with an empty JSON object through the shared data helper; any exception
 * is printed and swallowed, leaving no other trace.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

class LogRunnable implements Runnable {
    final PlayClickListener owner;

    LogRunnable(PlayClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            CommonData.dataHelper.emit("CRDECL", new JSONObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
