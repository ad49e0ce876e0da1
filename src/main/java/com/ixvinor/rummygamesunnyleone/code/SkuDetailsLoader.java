/*
 * Fetches in-app product prices through the billing service and writes each price into the
 * matching chips or coins entry of the store. Products are matched by comparing InAppId with
 * productId, ignoring case. After a successful query, HandCheckTask is posted on the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

import org.json.JSONObject;

class SkuDetailsLoader implements Runnable {

    final Store store;
    final  Bundle params;

    SkuDetailsLoader(Store store, Bundle querySkus) {
        this.store = store;
        this.params = querySkus;

    }

    public void run() {
        try {
            // Version 3 of the billing API is queried for in-app items listed in params, and the
            // result bundle is kept on the store.
            store.skuBundle = store.billingService.getSkuDetails(3, store.getPackageName(), "inapp", params);

            int response = store.skuBundle.getInt("RESPONSE_CODE");
            // A response code of 0 means success. For any other code no entry is updated and
            // nothing is posted.
            if (response == 0) {
                ArrayList<String> responseList
                        = store.skuBundle.getStringArrayList("DETAILS_LIST");
                if (responseList != null) {
                    for (int i = 0; i < responseList.size(); ++i) {
                        JSONObject object = new JSONObject(
                                responseList.get(i));
                        // A detail without price or productId throws here. The generic catch then
                        // ends the whole loop and skips posting HandCheckTask.
                        String Cost = object.getString("price");
                        String id = object.getString("productId");
                        // Chips items are checked before coins items; an id matched in chips is
                        // not looked up in coins.
                        boolean found = false;
                        for (int p = 0; p < store.chipsStore.length(); p++) {
                            if (store.chipsStore.getJSONObject(p).getString("InAppId").equalsIgnoreCase(id)) {
                                store.chipsStore.getJSONObject(p).put("Price", Cost);
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            for (int q = 0; q < store.coinsStore.length(); q++) {
                                if (store.coinsStore.getJSONObject(q).getString("InAppId")
                                        .equalsIgnoreCase(id)) {
                                    store.coinsStore.getJSONObject(q).put("Price", Cost);
                                    break;
                                }
                            }
                        }
                    }
                }
                // HandCheckTask is posted even when DETAILS_LIST is absent, as long as the
                // response code was 0.
                store.runOnUiThread(new HandCheckTask(SkuDetailsLoader.this));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
