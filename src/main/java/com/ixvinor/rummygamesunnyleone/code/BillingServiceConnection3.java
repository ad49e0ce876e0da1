/*
 * Connects PlayingCallbreak to the in-app billing service. On connect it stores the service on the
 * activity and, unless the activity is finishing, sends a bundle that lists the table's InAppId
 * under ITEM_ID_LIST. On disconnect it clears the stored service.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.ArrayList;

class BillingServiceConnection3 implements ServiceConnection {
    final PlayingCallbreak.BillingHost billingHost;

    BillingServiceConnection3(PlayingCallbreak.BillingHost billingHost) {
        this.billingHost = billingHost;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            billingHost.activity.billingService = IInAppBillingService.Stub.asInterface(iBinder);
            Logger.logError("PlayingCallbreak", "SKU onServiceConnected");
            // No product request is sent for an activity that is already closing.
            if (!billingHost.activity.isFinishing()) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(billingHost.activity.tableInfo.getString("InAppId"));
                // The bundle is kept on billingHost as well as being passed to sendBundle.
                billingHost.extras = new Bundle();
                billingHost.extras.putStringArrayList("ITEM_ID_LIST", arrayList);
                billingHost.activity.sendBundle(billingHost.extras);
            }
        } catch (Exception e) {
            Logger.logException("PlayingCallbreak", "onServiceConnected error", e);
        }
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        Logger.logError("PlayingCallbreak", "SKU onServiceDisconnected");
        // A null billingService marks the service as unavailable until it connects again.
        billingHost.activity.billingService = null;
    }
}
