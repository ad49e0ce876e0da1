/*
 * Handles the result of a Facebook game request dialog. On success it builds a message with the
 * request id, the recipient list and the saved user id, and emits it to the server as IFR. Cancel
 * and error are only logged. A failure while building or emitting is logged, and the final success
 * log line still runs.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

import org.json.JSONArray;
import org.json.JSONObject;

class ShareCallback implements FacebookCallback<GameRequestDialog.Result> {
    final Activity_Share activity;

    ShareCallback(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GameRequestDialog.Result result) {
        String type = result.getRequestId();
        try {

            // The recipients are wrapped in a JSONArray so the "to" field is sent as a JSON array
            // of ids.
            JSONArray in = new JSONArray(result.getRequestRecipients());
            Logger.logError("Activity_Share","array "+in);
            JSONObject object = new JSONObject();
            object.put("request", result.getRequestId());
            object.put("to", in);
            object.put("uid", PrefData.getSavedUserId());
            CommonData.dataHelper.emit("IFR", object);
        }catch (Exception e){
            Logger.logException("Activity_Share","onSuccess",e);
        }

        Logger.logError("Activity_Share","INVITATION == onSuccess() " + result.toString() + " id = " + type+"   all = "+result.getRequestRecipients());
    }

    @Override
    public void onCancel() {
        Logger.logError("Activity_Share","INVITATION == onCancel()");
    }

    @Override

    public void onError(FacebookException error) {
        Logger.logError("Activity_Share","INVITATION == onError()"+error.getLocalizedMessage());
    }
}
