package app.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.purchase.billing.IabResult;
import app.purchase.billing.Purchase;
import app.purchase.key.BillingKeyException;

/**
 * Base of the screens that sell items. Once the screen is created it sets up a PurchaseHelper with
 * the subclass's billing key and purchase listener; the subclass starts purchases with
 * startPurchase and passes the game server's verdict on a purchase (event HP) to
 * onPurchaseSuccess/onPurchaseFailed. Without a usable key billing stays off and every purchase
 * fails.
 */
public abstract class BillingActivity extends Activity {

    PurchaseHelper purchaseHelper;

    /**
     * Base64 public key of the app's billing account.
     */
    public abstract String getBase64Key();

    /**
     * Listener for the billing events of this screen.
     */
    public abstract PurchaseListener getPurchaseListener();

    /**
     * Runs after the subclass's onCreate, so the listener's fields are set up before setup calls
     * it.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            purchaseHelper = new PurchaseHelper(this, getBase64Key(), getPurchaseListener());
        } catch (BillingKeyException e) {
            Log.e("INAPP_PURCHASE", "Billing is off: " + e.getMessage());
            getPurchaseListener().onOperationFinished();
        }
    }

    /**
     * Launches the purchase flow for sku; developerPayload comes back in the purchase.
     */
    public void startPurchase(String sku, boolean inApp, String developerPayload) {
        if (purchaseHelper == null) {
            // 3 = BILLING_UNAVAILABLE
            getPurchaseListener().onPurchaseFailed(new IabResult(3, "Billing unavailable."), null);
            return;
        }
        purchaseHelper.launchPurchaseFlow(this, sku, inApp, developerPayload);
    }

    /**
     * The server accepted the purchase: it is consumed.
     */
    public void onPurchaseSuccess(Purchase purchase) {
        if (purchaseHelper != null) {
            purchaseHelper.consumePurchase(purchase);
        }
    }

    /**
     * The server refused the purchase: it is not consumed, and the helper moves on.
     */
    public void onPurchaseFailed(Purchase purchase) {
        if (purchaseHelper != null) {
            purchaseHelper.handlePurchaseResult(purchase);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The purchase flow's result stays with the helper; any other result goes on as usual.
        if (purchaseHelper == null || purchaseHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (purchaseHelper != null) {
            purchaseHelper.cancelScheduled = true;
            purchaseHelper.helper.dispose();
        }
    }
}
