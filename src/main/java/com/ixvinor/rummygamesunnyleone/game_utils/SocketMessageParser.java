/*
 * Parses one incoming message string on the thread that runs it, stores the payload's flag on the
 * owning SocketManager, and schedules FlagActionTask 50 ms later with the parsed parts.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import static com.ixvinor.rummygamesunnyleone.game_utils.Logger.logException;

import android.os.Handler;

import com.ixvinor.rummygamesunnyleone.code.EditFriends;

import org.json.JSONObject;

class SocketMessageParser implements Runnable {
    final String json;
    final String label;
    final SocketManager owner;

    SocketMessageParser(SocketManager owner, String json, String label) {
        this.owner = owner;
        this.json = json;
        this.label = label;
    }

    @Override
    public void run() {
        try {
            JSONObject eventObj = new JSONObject(json);
            JSONObject dataObj = eventObj.getJSONObject("data");

            if (dataObj.has("flag")) {
                owner.flag = dataObj.getString("flag");
                if (EditFriends.callback != null) EditFriends.callback.onEvent("refreshData", "");
            } else
                owner.flag = "";

            // msg and title are required. If either is missing, owner.flag has already changed but
            // no task is posted.
            String message = eventObj.getString("msg");
            String title = eventObj.getString("title");
            // new Handler() binds to the calling thread's Looper, so run() must execute on a
            // thread that has one; otherwise the exception is only logged.
            new Handler().postDelayed(new FlagActionTask(this, dataObj, eventObj, title, message), 50);
        } catch (Exception e11) {
            logException("SocketManager", "eventError", e11);
        }
    }
}
