/*
 * Builds analytics records as JSONObjects and emits them through CommonData.dataHelper, with GAE
 * for sendAnalyticEvent and TEA for every track method. The track methods differ only in which
 * optional keys they add: description, value and detail1 to detail3. sendTrackPrimary derives its
 * fields from keys such as skuId, price and storeType in a caller's payload and forwards them to
 * sendTrackEventWithDescription. TrackingData is a mutable builder whose constructor pre-fills
 * every track key with an empty string, so a record carries the full key set even when only some
 * setters are called.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import static com.ixvinor.rummygamesunnyleone.game_utils.Logger.logException;

import org.json.JSONObject;

public class TrackingHelper {
    /**
     * The option argument is written under the key action here, whereas the track methods keep
     * option and action as separate keys.
     */
    public static void sendAnalyticEvent(String категория, String option, String label, String Name, String value) {
        try {
            JSONObject eventObj = new JSONObject();
            eventObj.put("category", категория);
            eventObj.put("action", option);
            eventObj.put("label", label);
            eventObj.put("name", Name);
            eventObj.put("value", value);
            CommonData.dataHelper.emit("GAE", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("Tracking", "sendAnalyticEvent", exp);
        }
    }

    /**
     * Emits the caller's object unchanged with no try block, so any exception from the emitter
     * reaches the caller.
     */
    public static void sendTrackEventObject(JSONObject object) {
        CommonData.dataHelper.emit("TEA", object);
    }

    /**
     * The second argument goes under category; fields are written in the order table, category,
     * label, option, action, name, value.
     */
    public static void sendTrackEvent(String table, String категория, String label, String option, String action, String  name, String  value) {
        try {
            JSONObject eventObj = new JSONObject();
            eventObj.put("table", table);
            eventObj.put("category", категория);
            eventObj.put("label", label);
            eventObj.put("option", option);
            eventObj.put("action", action);
            eventObj.put("name", name);
            eventObj.put("value", value);
            CommonData.dataHelper.emit("TEA", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("Tracking", "sendTrackEvent", exp);
        }
    }

    /**
     * Same record as sendTrackEvent plus a description key placed between name and value.
     */
    public static void sendTrackEventWithDescription(boolean isPrimary, String table, String категория, String label, String option, String action, String name, String description, String value) {
        try {
            JSONObject eventObj = new JSONObject();
            eventObj.put("table", table);
            eventObj.put("category", категория);
            eventObj.put("label", label);
            eventObj.put("option", option);
            eventObj.put("action", action);
            eventObj.put("name", name);
            eventObj.put("description", description);
            eventObj.put("value", value);
            CommonData.dataHelper.emit("TEA", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("Tracking", "sendTrackEvent", exp);
        }
    }

    /**
     * Carries detail1 instead of value, so this record has no value key.
     */
    public static void sendTrackEventWithDetail(String table, String категория, String label, String option, String action, String name, String description, String detailValue) {
        try {
            JSONObject eventObj = new JSONObject();
            eventObj.put("table", table);
            eventObj.put("category", категория);
            eventObj.put("label", label);
            eventObj.put("option", option);
            eventObj.put("action", action);
            eventObj.put("name", name);
            eventObj.put("description", description);
            eventObj.put("detail1", detailValue);
            CommonData.dataHelper.emit("TEA", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("Tracking", "sendTrackEvent", exp);
        }
    }

    /**
     * Widest form: value plus all three detail keys, but no description.
     */
    public static void sendTrackEventFull(String table, String категория, String label, String option, String action, String name, String value, String detail1, String detail2, String detail3) {
        try {
            JSONObject eventObj = new JSONObject();
            eventObj.put("table", table);
            eventObj.put("category", категория);
            eventObj.put("label", label);
            eventObj.put("option", option);
            eventObj.put("action", action);
            eventObj.put("name", name);
            eventObj.put("value", value);
            eventObj.put("detail1", detail1);
            eventObj.put("detail2", detail2);
            eventObj.put("detail3", detail3);
            CommonData.dataHelper.emit("TEA", eventObj);
        } catch (Exception e) {
            Exception exp = e;
            logException("Tracking", "sendTrackEvent", exp);
        }
    }

    /**
     * Every payload key is optional, and a missing one leaves an empty string. A null payload
     * returns without emitting, while a null action throws at the first equalsIgnoreCase and is
     * only logged.
     */
    public static void sendTrackPrimary(JSONObject sendData, String action) {
        if (sendData == null) {
            return;
        }
        try {
            String name = "";
            if (sendData.has("name"))
                name = sendData.getString("name");
            String stype = "";
            if (sendData.has("storeType"))
                stype = sendData.getString("storeType");
            String table = "";
            if (sendData.has("poff"))
                table = sendData.getString("poff");
            String skuId = "";
            if (sendData.has("skuId"))
                skuId = sendData.getString("skuId");
            String cat = "";
            if (sendData.has("cat"))
                cat = sendData.getString("cat");
            String amount = "";
            if (sendData.has("value"))
                amount = sendData.getString("value");
            String price = "";
            if (sendData.has("price"))
                price = sendData.getString("price");

            // Completed store purchases are reported under the category economy.
            if (action.equalsIgnoreCase("complete") &&
                    cat.equalsIgnoreCase("store"))
                cat = "economy";

            // For a payload with cat store, value 100 and price 1.99: action complete gives
            // category economy and value 100, action successful keeps category store and sends
            // 1.99, and any other action sends an empty value.
            String value = amount;
            if (action.equalsIgnoreCase("successful"))
                value = price;
            else if (!action.equalsIgnoreCase("complete"))
                value = "";

            // Offers report their plan type in place of the store type
            if (cat.equalsIgnoreCase("offer"))
                stype = sendData.has("planType") ? sendData.getString("planType") : "";

            // Arguments shift here: action becomes the label, the store or plan type the option,
            // skuId the action, and the poff value the description.
            TrackingHelper.sendTrackEventWithDescription(true, "track_primary_data", cat, action, stype, skuId, name, table, value);
        } catch (Exception e) {
            Exception exp = e;
            logException("Tracking", "sendTrack", exp);
        }
    }

    public static class TrackingData {
        /**
         * getData returns this very object, so later setter calls also change any reference
         * already handed out.
         */
        private JSONObject data = new JSONObject();

        /**
         * Starts with table track_primary_data, category screen and every other track key empty,
         * so unset fields are still sent as empty strings.
         */
        public TrackingData() {
            try {
                data.put("table", "track_primary_data");
                data.put("category", "screen");
                data.put("label", "");
                data.put("option", "");
                data.put("action", "");
                data.put("name", "");
                data.put("description", "");
                data.put("value", "");
                data.put("detail1", "");
                data.put("detail2", "");
                data.put("detail3", "");
                // uid is read from PrefData when the record is created, not when it is sent.
                data.put("uid", PrefData.getSavedUserId());
            } catch (Exception e) {
                logException("Tracking", "JsonData Constructor", e);
            }
        }

        public JSONObject getData() {
            return data;
        }

        /**
         * Each setter overwrites one key; if the put fails, the failure is logged and the earlier
         * value stays.
         */
        public void setCategory(String category) {
            try {
                data.put("category", category);
            } catch (Exception e) {
                logException("Tracking", "category == ", e);
            }
        }

        public void setDescription(String description) {
            try {
                data.put("description", description);
            } catch (Exception e) {
                logException("Tracking", "description == ", e);
            }
        }

        public void setDetail1(String detail1) {
            try {
                data.put("detail1", detail1);
            } catch (Exception e) {
                logException("Tracking", "detail1 == ", e);
            }
        }

        public void setDetail2(String detail2) {
            try {
                data.put("detail2", detail2);
            } catch (Exception e) {
                logException("Tracking", "detail2 == ", e);
            }
        }

        public void setDetail3(String detail3) {
            try {
                data.put("detail3", detail3);
            } catch (Exception e) {
                logException("Tracking", "detail3 == ", e);
            }
        }

        public void setLabel(String label) {
            try {
                data.put("label", label);
            } catch (Exception e) {
                logException("Tracking", "label == ", e);
            }
        }

        public void setName(String name) {
            try {
                data.put("name", name);
            } catch (Exception e) {
                logException("Tracking", "name == ", e);
            }
        }

        public void setOption(String options) {
            try {
                data.put("option", options);
            } catch (Exception e) {
                logException("Tracking", "option == ", e);
            }
        }

        /**
         * GameTaskManagement stores the round id here, and sendTrackPrimary-style records use
         * value for amounts or prices.
         */
        public void setValue(String value) {
            try {
                data.put("value", value);
            } catch (Exception e) {
                logException("Tracking", "value == ", e);
            }
        }

        public void setAction(String action) {
            try {
                data.put("action", action);
            } catch (Exception e) {
                logException("Tracking", "action == ", e);
            }
        }
    }
}
