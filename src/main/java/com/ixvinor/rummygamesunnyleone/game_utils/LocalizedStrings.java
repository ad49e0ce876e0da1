/*
 * Keeps the screen texts sent by the server in static JSON maps, one per screen location, and puts
 * them onto views. requestLocationData sends the "MLN" request with an empty body, and each reply
 * passed to storeLocationData is copied, message by message, into the map its location names. The
 * setters and getText then look a text up by its numeric message id. They find texts only after
 * storeLocationData has filled the matching map; before that, views keep their current text and
 * getText returns an empty string.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.widget.Button;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalizedStrings {
    private static String TAG = "MultiLanguage";

    // Texts received from the server, keyed by message id, one object per screen location
    public static JSONObject dashboardData = new JSONObject();
    public static JSONObject storeData = new JSONObject();
    public static JSONObject profileData = new JSONObject();
    public static JSONObject playingData = new JSONObject();
    public static JSONObject inviteData = new JSONObject();
    public static JSONObject minigameData = new JSONObject();
    public static JSONObject meetSunnyData = new JSONObject();
    public static JSONObject spinGameData = new JSONObject();
    public static JSONObject sevenUpDownData = new JSONObject();
    public static JSONObject settingData = new JSONObject();

    public static JSONObject artifactData = new JSONObject();
    public static JSONObject dealScreenData = new JSONObject();
    public static JSONObject poolScreenData = new JSONObject();
    public static JSONObject resultScreenData = new JSONObject();
    public static JSONObject alertPopupData = new JSONObject();
    public static JSONObject popupData = new JSONObject();
    public static JSONObject backMenuData = new JSONObject();
    public static JSONObject helpData = new JSONObject();

    public static JSONObject interactiveScreenData = new JSONObject();

    // The screen locations above, one LN reply each
    public static String[] screenKeys = {"dashboard", "spingame", "store", "profile", "playing", "invite", "minigame",
            "meetsunny", "7up7down", "setting", "artifact", "dealscreen", "poolscreen", "resultscreen", "alertpopup",
            "popup", "backmenu", "help", "interactivescreen"};



    public static void requestLocationData() {
        try {

            // The failure of the emit is only logged, so callers get no sign that the request was
            // not sent.
            CommonData.dataHelper.emit("MLN", new JSONObject());

        } catch (Exception e) {
            Logger.logException(TAG, "callForLocationData", e);
        }
    }

    public static void storeLocationData(JSONObject jsonData) {
        try {

            // A reply lacking "location" or "msg" throws here, and the catch below drops the whole
            // reply.
            String location       = jsonData.getString("location");
            JSONArray locationArr = jsonData.getJSONArray("msg");
            JSONObject jsonObj = null;
            // Location names match without regard to case, so "Dashboard" fills dashboardData. A
            // location not listed leaves jsonObj null, and the reply is ignored apart from the log
            // line.
            if (location.equalsIgnoreCase("dashboard")) jsonObj = dashboardData;
            else if (location.equalsIgnoreCase("spingame")) jsonObj = spinGameData;
            else if (location.equalsIgnoreCase("store")) jsonObj = storeData;
            else if (location.equalsIgnoreCase("profile")) jsonObj = profileData;
            else if (location.equalsIgnoreCase("playing")) jsonObj = playingData;
            else if (location.equalsIgnoreCase("invite")) jsonObj = inviteData;
            else if (location.equalsIgnoreCase("minigame")) jsonObj = minigameData;
            else if (location.equalsIgnoreCase("meetsunny")) jsonObj = meetSunnyData;
            else if (location.equalsIgnoreCase("7up7down")) jsonObj = sevenUpDownData;
            else if (location.equalsIgnoreCase("setting")) jsonObj = settingData;
            else if (location.equalsIgnoreCase("artifact")) jsonObj = artifactData;
            else if (location.equalsIgnoreCase("dealscreen")) jsonObj = dealScreenData;
            else if (location.equalsIgnoreCase("poolscreen")) jsonObj = poolScreenData;
            else if (location.equalsIgnoreCase("resultscreen")) jsonObj = resultScreenData;
            else if (location.equalsIgnoreCase("alertpopup")) jsonObj = alertPopupData;
            else if (location.equalsIgnoreCase("popup")) jsonObj = popupData;
            else if (location.equalsIgnoreCase("backmenu")) jsonObj = backMenuData;
            else if (location.equalsIgnoreCase("help")) jsonObj = helpData;
            else if (location.equalsIgnoreCase("interactivescreen")) jsonObj = interactiveScreenData;

            if(jsonObj != null) {
                // Entries are merged into the existing map, not swapped in: a repeated mid
                // overwrites the older text, and ids absent from this reply keep their earlier
                // text. If an entry lacks "mid" or "text", getString throws and the loop stops,
                // keeping the entries already copied.
                for (int i = 0; i < locationArr.length(); i++) {
                    JSONObject msgObj = locationArr.getJSONObject(i);
                    jsonObj.put(msgObj.getString("mid"), msgObj.getString("text"));
                }
            }

            // Runs for every reply, including ignored ones, where the stored value prints as null.
            Logger.logError(TAG, "Location = "+location+"  Stored  =  "+jsonObj);

        } catch (Exception e) {
            Logger.logException(TAG, "getFormattedLocation", e);
        }
    }


    public static void setTextViewText(TextView tv,JSONObject locationData,int id){
        try {

            // The int id becomes its decimal string, so id 12 looks up key "12", which must equal
            // the "mid" string stored by storeLocationData.
            String key = String.valueOf(id);

            // When the id is missing, the TextView keeps whatever text it already had.
            if(locationData.has(key)){
                tv.setText(locationData.getString(key));
            }else {
                Logger.logError(TAG, "111 Location text not found == mId = "+key+" locationData = "+locationData);
            }
        }catch (Exception e){
            Logger.logException(TAG,"111 setText",e);
        }
    }

    /**
     * Same lookup as setTextViewText, applied to a Button.
     */
    public static void setButtonText(Button btn, JSONObject locationData,int id){

        try {

            String key = String.valueOf(id);

            if(locationData.has(key)){
                btn.setText(locationData.getString(key));
            }else {
                Logger.logError(TAG, "222 Location text not found == mId = "+key+" locationData = "+locationData);
            }
        }catch (Exception e){
            Logger.logException(TAG,"222 setText",e);
        }
    }

    public static String getText(JSONObject locationData, int id){

        try {

            String key = String.valueOf(id);

            // Callers cannot tell a missing id from a stored empty text, since both give "".
            if(locationData.has(key)){
               return locationData.getString(key);
            }else {
                Logger.logError(TAG, "333 Location text not found == mId = "+key+" locationData = "+locationData);
            }
        }catch (Exception e){
            Logger.logException(TAG,"333 getText",e);
        }
        // Also reached when the lookup throws, such as on a null locationData.
        return "";
    }
}
