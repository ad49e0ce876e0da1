/*
 * Parses the purchase JSON once, in the constructor, into fields that the getters read; after
 * that, only the developer payload and the two pass flags can change.
 */
package app.purchase.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the billing service reports it: the purchase JSON with its signature. The
 * fromSetup/fromScheduled flags record which verification pass picked it up.
 */
public class Purchase {
    String itemType;
    String orderId;
    String sku;
    String developerPayload;
    String token;
    String originalJson;
    String signature;
    /**
     * The constructor leaves both false; only their setters change them.
     */
    boolean fromSetup;
    boolean fromScheduled;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        // Malformed JSON throws JSONException here, so no Purchase is built.
        JSONObject o = new JSONObject(originalJson);
        // For a missing key, optString gives its empty default rather than null.
        this.orderId = o.optString("orderId");
        this.sku = o.optString("productId");
        this.developerPayload = o.optString("developerPayload");
        // Uses "token" when present and otherwise "purchaseToken"; with neither, the token is
        // empty and consumeInternal refuses it with -1007.
        this.token = o.optString("token", o.optString("purchaseToken"));
        this.signature = signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isFromSetup() {
        return fromSetup;
    }

    public void setFromSetup(boolean fromSetup) {
        this.fromSetup = fromSetup;
    }

    public boolean isFromScheduled() {
        return fromScheduled;
    }

    public void setFromScheduled(boolean fromScheduled) {
        this.fromScheduled = fromScheduled;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
