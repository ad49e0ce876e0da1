/*
 * Fetches in-app product details from the billing service for the callbreak screen and stores the
 * price of the table's product in tableInfo. SkuPriceRunnable then shows that price on the UI
 * thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class SkuDetailsRunnable implements Runnable {

    final PlayingCallbreak callbreak;
    final Bundle skuList;

    SkuDetailsRunnable(PlayingCallbreak pPlaying,Bundle pSkuList){
        callbreak = pPlaying;
        skuList = pSkuList;
    }

    @Override
    public void run() {
        try {
            callbreak.stateBundle = callbreak.billingService.getSkuDetails(3,callbreak.getPackageName(), "inapp", skuList);
            int response = callbreak.stateBundle.getInt("RESPONSE_CODE");
            // 0 is the billing success code. Any other code skips both the price search and the UI
            // update, while the response bundle stays in stateBundle.
            if (response == 0) {
                ArrayList<String> responseList = callbreak.stateBundle.getStringArrayList("DETAILS_LIST");
                if (responseList != null) {
                    // Each entry is a JSON string. The first entry whose productId matches the
                    // table's InAppId, ignoring case, writes its price into tableInfo and ends the
                    // loop. A missing key in any entry throws, the error is logged, and nothing is
                    // posted.
                    for (int i = 0; i < responseList.size(); ++i) {
                        JSONObject object = new JSONObject(responseList.get(i));
                        String price = object.getString("price");
                        String sku = object.getString("productId");
                        if (callbreak.tableInfo.getString("InAppId").equalsIgnoreCase(sku)) {
                            callbreak.tableInfo.put("Price", price);
                            break;
                        }
                    }
                }
                // Posted even when no entry matched, so the UI shows whatever "Price" tableInfo
                // already holds.
                callbreak.runOnUiThread(new SkuPriceRunnable(
                        this
                ));
            }

        } catch (Exception e) {
            Logger.logException("PlayingCallbreak", "getSkuDetails", e);
        }
    }

}
