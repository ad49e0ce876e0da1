package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadOfferRunnable implements Runnable {
    final StoreClickListener listener;

    @Override
    public void run() {
        JSONObject obj;
        String plan_key, product_id;
        CommonData.managerHelper.playBtnClick();

        try {
            // Create JSON Object
            obj = new JSONObject(listener.store.helper.lastMessage);

            // Get the JSONArray for the offers
            JSONArray array = obj.getJSONObject("data").getJSONArray("offer");

            // An empty array leaves an object with no PlanType, so the getString below throws and
            // the catch only logs it.
            if (array.length() > 0) {
                // Get the first json object
                obj = array.getJSONObject(0);
            } else {
                // Create new object
                obj = new JSONObject();
            }

            // Check the plan type
            if (obj.getString("PlanType").equalsIgnoreCase("My offer")) {
                // Product id
                product_id = obj.getString("InAppId");
                // For example, "My offer" becomes "my_offer".
                plan_key = obj.getString("PlanType").toLowerCase().replace(" ", "_");
                // Use the coins when no chips are given
                long chips = obj.getLong(obj.getLong("Chips") <= 0L ? "Coins" : "Chips");
                // Build the purchase object
                listener.store.currentPurchase = CommonData.buildPurchaseJson(obj.getString("_id"),
                        product_id, obj.getString("StoreType"), plan_key,
                        obj.getString("Price"), chips, "", "offer");
                // Start the purchase
                listener.store.startPurchase(product_id, true, listener.store.currentPurchase.toString());
                listener.store.trackPurchase("initiate");
            } else {
                // Other plan types open the link in WebViewOfferActivity only when "link" is
                // present; otherwise the tap does nothing.
                if (obj.has("link")) {
                    // Start the web view activity for this offer
                    Intent i = new Intent(listener.store.context, WebViewOfferActivity.class);
                    i.putExtra("link", obj.getString("link"));
                    // Start activity
                    listener.store.startActivity(i);

                    // Show the default loader
                    listener.store.helper.showDefaultLoader();
                }
            }
        } catch (Exception e) {
            Logger.logException("Store", "onCreate", e);
        }
    }

    LoadOfferRunnable(StoreClickListener listener) {
        this.listener = listener;
    }
}
