/*
 * Handles the binding of the in-app billing service for a Playing screen. On connect it stores the
 * service interface on Playing and, unless the activity is finishing, builds a bundle with the
 * offer's InAppId under ITEM_ID_LIST and passes it to loadSkuDetails. On disconnect it sets the
 * stored interface back to null.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.ArrayList;

class BillingServiceConnection implements ServiceConnection {
    final Playing.BillingHelper holder;

    BillingServiceConnection(Playing.BillingHelper holder) {
        this.holder = holder;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            holder.playing.billingService = IInAppBillingService.Stub.asInterface(iBinder);
            Logger.logError("Playing", "SKU onServiceConnected");
            // The service is stored even when the activity is finishing; only the detail request
            // is skipped.
            if (!holder.playing.isFinishing()) {
                ArrayList<String> skuList = new ArrayList<>();
                skuList.add(holder.playing.offerData.getString("InAppId"));
                // The request bundle is kept on the holder, replacing any earlier one.
                holder.skuBundle = new Bundle();
                holder.skuBundle.putStringArrayList("ITEM_ID_LIST", skuList);
                holder.playing.loadSkuDetails(holder.skuBundle);
            }
        } catch (Exception e) {
            Logger.logException("Playing", "onServiceConnected error", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Logger.logError("Playing", "SKU onServiceDisconnected");
        holder.playing.billingService = null;
    }
}
