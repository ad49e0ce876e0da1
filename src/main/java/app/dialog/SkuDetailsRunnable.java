/*
 * Runs the SKU details request on the dialog's worker thread and keeps the response bundle on the
 * dialog. For a successful reply with a details list, it hands the list to PriceUpdateRunnable on
 * the UI thread.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.ArrayList;

class SkuDetailsRunnable implements Runnable {
    final OutOfChipsDialog dialog;
    final Bundle extras;

    SkuDetailsRunnable(OutOfChipsDialog dialog, Bundle extras) {
        this.dialog = dialog;
        this.extras = extras;
    }

    @Override
    public void run() {
        try {
            // This is a version 3 billing call for in-app items. After a disconnect,
            // billingService is null, so this throws and the exception is logged below.
            dialog.skuDetails = dialog.billingService.getSkuDetails(3, dialog.context.getPackageName(), "inapp", extras);
            // Response code 0 means success; any other code leaves the price label unchanged.
            if (dialog.skuDetails.getInt("RESPONSE_CODE") == 0) {
                ArrayList skuList = dialog.skuDetails.getStringArrayList("DETAILS_LIST");
                if (skuList != null) {
                    ((Activity) dialog.context).runOnUiThread(new PriceUpdateRunnable(this, skuList));
                }
            }
        } catch (Exception ex) {
            Logger.logException("OutOfChipsDialog", "getSkuDetails", ex);
        }
    }
}
