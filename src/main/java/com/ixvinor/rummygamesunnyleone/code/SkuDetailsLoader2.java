/*
 * Fetches in-app product details from the billing service and copies the price of the offer's
 * product into offerData. It then posts PriceTextUpdater to the UI thread to show that price.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class SkuDetailsLoader2 implements Runnable {
   final Playing playing;
   final Bundle bundle;

   SkuDetailsLoader2(Playing playing, Bundle bundle) {
      this.playing = playing;
      this.bundle = bundle;
   }

   @Override
   public void run() {
      try {
         // API version 3 and product type "inapp" are passed along with the caller's bundle, and
         // the returned Bundle is kept on playing.skuDetails.
         this.playing.skuDetails = this.playing.billingService.getSkuDetails(3, this.playing.getPackageName(), "inapp", this.bundle);
         int responseCode = this.playing.skuDetails.getInt("RESPONSE_CODE");
         // RESPONSE_CODE 0 is the billing API's success code; any other code leaves offerData and
         // the price text untouched.
         if (responseCode == 0) {
            ArrayList<String> detailsList = this.playing.skuDetails.getStringArrayList("DETAILS_LIST");
            if (detailsList != null) {
               for(int i = 0; i < detailsList.size(); ++i) {
                  JSONObject details = new JSONObject(detailsList.get(i));
                  String price = details.getString("price");
                  String productId = details.getString("productId");
                  // The first product whose productId matches InAppId, ignoring case, sets the
                  // price; with no match, Price keeps any earlier value.
                  if (this.playing.offerData.getString("InAppId").equalsIgnoreCase(productId)) {
                     this.playing.offerData.put("Price", price);
                     break;
                  }
               }
            }

            // This is posted even when no product matched.
            this.playing.runOnUiThread(new PriceTextUpdater(this));
         }
      } catch (Exception e) {
         // Errors from the service call or from JSON parsing are logged and end the run with no UI
         // update.
         Logger.logException("Playing", "getSkuDetails", e);
      }

   }
}
