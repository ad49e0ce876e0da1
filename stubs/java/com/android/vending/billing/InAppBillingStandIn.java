/*
 * Stand-in for the in-app billing service (IInAppBillingService, API 3) that the store app
 * com.android.vending hosts; that app is not part of this build. The host binds it for the intent
 * "com.android.vending.billing.InAppBillingService.BIND" (package com.android.vending).
 *
 * It answers as a store where nothing has been paid: no purchases are owned and a buy intent is
 * refused (USER_CANCELED), so no purchase is ever completed. Sku details are answered for the asked
 * skus that are in its product list (addProduct), as the real service leaves out unknown ones.
 * It never holds a paid purchase; only a test may make one (in a subclass of its own).
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppBillingStandIn extends IInAppBillingService.Stub {

    // Billing response codes
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int RESULT_DEVELOPER_ERROR = 5;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    // sku -> formatted price of the products this store sells
    private final Map<String, String> prices = new HashMap<String, String>();

    /**
     * Adds a product to the store's list, so sku details are answered for it.
     */
    public void addProduct(String sku, String price) {
        prices.put(sku, price);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && ("inapp".equals(type) || "subs".equals(type)) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle result = new Bundle();
        ArrayList<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (skus == null) {
            result.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
            return result;
        }
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skus) {
            if (!prices.containsKey(sku)) {
                continue;
            }
            try {
                JSONObject o = new JSONObject();
                o.put("productId", sku);
                o.put("type", type);
                o.put("price", prices.get(sku));
                o.put("title", sku);
                o.put("description", "");
                details.add(o.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        // Nobody pays here, so a purchase is never completed.
        result.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
        return result;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        // Nothing is ever paid, so nothing is owned.
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return result;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return RESULT_ITEM_NOT_OWNED;
    }

    // The calls below are not made by the app; the stand-in does not offer them.

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, java.util.List<String> oldSkus, String newSku, String type, String developerPayload) {
        return unavailable();
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        return unavailable();
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        return unavailable();
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return RESULT_BILLING_UNAVAILABLE;
    }

    private static Bundle unavailable() {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
        return result;
    }
}
