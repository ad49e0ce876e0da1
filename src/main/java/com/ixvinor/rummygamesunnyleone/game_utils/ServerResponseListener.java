/*
 * Handles a successful selection response. It shows the loader on the UI thread, decodes and
 * parses the body, applies its config, stores the user id and builds the socket address in
 * gameState.currentTable. A maintenance flag sends "mmRunning" to the callback; otherwise
 * UpdatePopupTask runs on the UI thread to show an update popup or connect.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ServerResponseListener implements Response.Listener<String> {
    final ServerRequestTask request;

    ServerResponseListener(ServerRequestTask serverRequestTask) {
        this.request = serverRequestTask;
    }

    @Override
    public void onResponse(String response) {
        // The session id is set to the current network type before anything is parsed.
        CommonData.sessionId = ServerManager.gameState.getNetworkType();
        ((Activity) request.context).runOnUiThread(new ServerResponseTask(this));
        JSONObject json = new JSONObject();
        try {
            // The body is decoded with CustomBaseDecoder before parsing. If the result is not
            // JSON, an object holding only m_mode true is used instead.
            json = new JSONObject(CustomBaseDecoder.decode(response));
        } catch (JSONException ex) {
            Logger.logException("ChooseServerManager", "parseResponse  == EXP == ", ex);
            try {
                json.put("m_mode", true);
            } catch (Exception e) {
                Logger.logException("ChooseServerManager", "111 parseResponse  == EXP == ", e);
            }
        }
        Logger.logError("VOLLEY CALL", "<<<<<<<<< RESPONSE SUCCESSFUL");
        // The encryption key is left out of the logged response
        String loggedData = "";
        try {
            // A copy with ENCKEY removed is logged; if copying fails, the log line carries an
            // empty string.
            JSONObject masked = new JSONObject(json.toString());
            masked.remove("ENCKEY");
            loggedData = masked.toString();
        } catch (JSONException ignored) {
            // nothing is logged then
        }
        Logger.logError("VOLLEY CALL", "<<<<<<<<< RESPONSE DATA ----! " + loggedData);
        // With the fallback object, applyConfig finds no "config" and only logs, and reading "uid"
        // below throws, so the callback gets "chooseServerError".
        ServerManager.applyConfig(json);
        try {
            JSONObject user = new JSONObject(json.toString());
            PrefData.setUserId(user.getString("uid"));
            if (request.callback != null) {
                request.callback.onEvent("chooseServerSuccess", json.toString());
            }

            // "chooseServerSuccess" was already sent above, so a response lacking proto, host or
            // port yields both a success and an error event.
            String proto = json.getString("proto");
            String host = json.getString("host");
            String port = json.getString("port");
            ServerManager.gameState.currentTable = proto + "://" + host + ":" + port;
            Logger.logError("ChooseServerManager", "Path is " + ServerManager.gameState.currentTable);
            // A missing config object or MM key throws here and is also reported as
            // "chooseServerError".
            boolean isMaintenance = json.getJSONObject("config").getBoolean("MM");
            if (isMaintenance) {
                Logger.logError("ChooseServerManager", "Showing maintenance mode screen................!");
                if (request.callback != null) {
                    request.callback.onEvent("mmRunning", json.toString());
                }
            } else {
                ((Activity) request.context).runOnUiThread(new UpdatePopupTask(this, json));
            }
        } catch (Exception e2) {
            Logger.logError("ChooseServerManager", "sendConnectionRequest  == path making  ==  EXP  == " + e2);
            if (request.callback != null) {
                request.callback.onEvent("chooseServerError", e2.getMessage());
            }
        }
    }
}
