/*
 * Receives the billing service binding started by SkuLookupTask and stores the service proxy on
 * the owning dialog. When the dialog's offer carries an in-app id, it hands a one-item SKU query
 * bundle to queueSkuQuery, which runs it on the worker thread.
 */
package app.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.ArrayList;

class BillingServiceConnection implements ServiceConnection {
    final OutOfChipsDialog.SkuLookupTask task;

    BillingServiceConnection(OutOfChipsDialog.SkuLookupTask task) {
        this.task = task;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // The proxy is set before the offer check, so dismiss can unbind even when no query is
            // made.
            task.dialog.billingService = IInAppBillingService.Stub.asInterface(service);
            Logger.logError("OutOfChipsDialog", "SKU onServiceConnected");
            // The query runs only when the activity is alive and the offer has data.offerData.
            // Otherwise the service stays bound with no query. Because of the cast, a non-Activity
            // context throws here and ends in the catch.
            if (task.dialog.offerData != null && !((Activity) task.dialog.context).isFinishing() && task.dialog.offerData.has("data") && task.dialog.offerData.getJSONObject("data").has("offerData")) {
                ArrayList<String> skuList = new ArrayList<>();
                // A missing InAppId throws here, so no query is queued.
                skuList.add(task.dialog.offerData.getJSONObject("data").getJSONObject("offerData").getString("InAppId"));
                task.skuExtras = new Bundle();
                task.skuExtras.putStringArrayList("ITEM_ID_LIST", skuList);
                task.dialog.queueSkuQuery(task.skuExtras);
            }
        } catch (Exception ex) {
            Logger.logException("OutOfChipsDialog", "onServiceConnected error", ex);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.logError("OutOfChipsDialog", "SKU onServiceDisconnected");
        // With the proxy cleared, a later dismiss skips unbindService.
        task.dialog.billingService = null;
    }
}
