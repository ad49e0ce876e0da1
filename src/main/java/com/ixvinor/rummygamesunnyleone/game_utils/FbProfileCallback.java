/*
 * Processes the profile reply. A null reply or any exception reports "fbLoginError" and shows a
 * toast. Otherwise it shows the default loader, stores email, id and name in PrefData and reports
 * "fbLoginDataCollected".
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.widget.Toast;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class FbProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    final FbLoginListener loginManager;

    FbProfileCallback(FbLoginListener loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            // A null object means no profile came back, so nothing is stored and only the error
            // path runs.
            if (object == null) {
                Logger.logError("GameLoginManager", "Object Null");
                loginManager.listener.onEvent("fbLoginError", "");
                // Guarded on its own so that a failure while showing the toast does not reach the
                // outer catch and report the error event a second time.
                try {
                    Toast.makeText(loginManager.activity, "There is error with your facebook account", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                loginManager.settings.showDefaultLoader();

                // Email can be absent from the reply; storing an empty string then replaces any
                // earlier value.
                if (object.has("email") && object.getString("email") != null) {
                    PrefData.setEmailId(object.getString("email"));
                } else {
                    PrefData.setEmailId("");
                }
                // getString throws when id or name is missing, which sends control to the catch
                // below after the email has already been stored.
                String id = object.getString("id");
                String name = object.getString("name");
                String imageUrl = "https://graph.facebook.com/" + id + "/picture?width=250&height=250";


                PrefData.setFbId(id);
                PrefData.setUserName(name);
                loginManager.listener.onEvent("fbLoginDataCollected", "");
            }
        } catch (Exception e) {
            Logger.logException("GameLoginManager", "loginToFacebook == onCompleted", e);
            loginManager.listener.onEvent("fbLoginError", "");
            try {
                Toast.makeText(loginManager.activity, "There is error with your facebook account", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
