/*
 * Binds the in-app billing service for a store screen reached through owner.store. On connect it
 * keeps the service interface on owner.store.billingService, gathers every product id from
 * chipsStore and then coinsStore, and passes them to querySkuDetails. On disconnect it clears that
 * interface. Any exception, such as a catalogue entry without "InAppId", is logged and stops the
 * query, but the service has already been stored by then.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

class BillingServiceConnection2 implements ServiceConnection {
    final Store.TrackingTask owner;

    BillingServiceConnection2(final Store.TrackingTask owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {

            owner.store.billingService = IInAppBillingService.Stub.asInterface(service);
            Logger.logError("Store", "SKU onServiceConnected");
            // When the activity is finishing, no details are queried, but the service reference
            // set just above is kept.
            if (!owner.store.isFinishing()) {
                ArrayList<String> skuList = new ArrayList<String>();

                // Chips ids come first, then coins ids, each in array order; both catalogues must
                // be non-null JSONArrays or the exception handler is reached.
                for (int i = 0; i < owner.store.chipsStore.length(); i++) {
                    JSONObject object = owner.store.chipsStore.getJSONObject(i);
                    skuList.add(object.getString("InAppId"));
                }

                for (int i = 0; i < owner.store.coinsStore.length(); i++) {
                    JSONObject object = owner.store.coinsStore.getJSONObject(i);
                    skuList.add(object.getString("InAppId"));
                }

                // The bundle is stored on owner.extras and also handed to querySkuDetails, so both
                // see the same "ITEM_ID_LIST".
                owner.extras = new Bundle();
                owner.extras.putStringArrayList("ITEM_ID_LIST", skuList);
                owner.store.querySkuDetails(owner.extras);

            }
        } catch (Exception e) {
            Logger.logException("Store", "onServiceConnected error", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.logError("Store", "SKU onServiceDisconnected");
        // After a disconnect billingService stays null until the next onServiceConnected sets it
        // again.
        owner.store.billingService = null;
    }
}
