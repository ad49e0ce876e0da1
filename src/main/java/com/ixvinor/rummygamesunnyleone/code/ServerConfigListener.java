package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import app.api.request.ApiCallback;

class ServerConfigListener implements ApiCallback {
    DialogHolder holder;

    ServerConfigListener(DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String result) {
        JSONObject config = new JSONObject();

        try {
            // The result is decoded before parsing. proto, host and port must all be present, or
            // nothing below runs and the loader stays up.
            config = new JSONObject(holder.owner.activity.helper.decode(result));
            String protocol = config.getString("proto");
            String host = config.getString("host");
            String port = config.getString("port");

            holder.owner.activity.helper.serverUrl = protocol + "://" + host + ":" + port;

            holder.owner.activity.helper.connect();
            CommonData.dataHelper.dismissLoader();
            // connected is set only after connect and dismissLoader both return without throwing.
            holder.owner.activity.helper.connected = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On error only the loader is dismissed, and connected is not touched.
     */
    @Override
    public void onError(d.a.b.w error) {
        CommonData.dataHelper.dismissLoader();
    }
}
