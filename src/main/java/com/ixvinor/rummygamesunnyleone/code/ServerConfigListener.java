/*
 * Handles the reply to a configuration request. On success, the decoded JSON's proto, host and
 * port become commonData.currentTable, the data helper connects, the loader is dismissed and
 * isConnected is set. A request error only dismisses the loader.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.CustomBaseDecoder;

import app.api.request.ApiCallback;

class ServerConfigListener implements ApiCallback {
    EventRunnable2 holder;

    ServerConfigListener(EventRunnable2 holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String result) {
        JSONObject config = new JSONObject();

        try {
            // The result is decoded before parsing. proto, host and port must all be present, or
            // nothing below runs and only the loader is dismissed.
            config = new JSONObject(CustomBaseDecoder.decode(result));
            String protocol = config.getString("proto");
            String host = config.getString("host");
            String port = config.getString("port");

            holder.host.dashboard.commonData.currentTable = protocol + "://" + host + ":" + port;

            // currentTable is stored before connect is called. isConnected is set only if connect
            // and the dismiss return without throwing.
            CommonData.dataHelper.connect();
            holder.host.dashboard.commonData.dismissLoader();
            holder.host.dashboard.commonData.isConnected = true;
        } catch (Exception e) {
            e.printStackTrace();
            holder.host.dashboard.commonData.dismissLoader();
        }
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        holder.host.dashboard.commonData.dismissLoader();
    }
}
