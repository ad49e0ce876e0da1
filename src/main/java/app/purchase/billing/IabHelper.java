package app.purchase.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Talks to the in-app billing service (API version 3): binds it, launches the purchase flow,
 * queries owned purchases and consumes them. Purchase data is accepted only when its signature
 * verifies against the app's public key. Only one async operation runs at a time; starting another
 * throws OperationInProgressException.
 */
public class IabHelper {

    boolean debugLog = false;
    String debugTag = "IabHelper";

    boolean setupDone = false;
    // Set by dispose; the async tasks deliver nothing once it is set.
    boolean disposed = false;

    boolean asyncInProgress = false;
    String asyncOperation = "";

    Context context;
    IInAppBillingService service;
    ServiceConnection serviceConn;

    // Request code, listener and item type of the purchase flow in progress.
    int requestCode;
    OnIabPurchaseFinishedListener purchaseListener;
    String purchasingItemType;

    // Base64 X.509 public key the purchase signatures are checked against
    String signatureBase64;

    public IabHelper(Context ctx, String base64PublicKey) {
        context = ctx.getApplicationContext();
        signatureBase64 = base64PublicKey;
        logDebug("IAB helper created.");
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    /**
     * Binds the billing service; the listener hears the result once the service is connected and
     * billing v3 support has been checked, or at once when the service cannot be bound.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        serviceConn = new BillingServiceConnection(this, listener);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        if (!context.bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE)) {
            // 3 = BILLING_UNAVAILABLE
            listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
        }
    }

    /**
     * Unbinds the service; results of operations still running are no longer delivered.
     */
    public void dispose() {
        logDebug("Disposing.");
        setupDone = false;
        if (serviceConn != null) {
            logDebug("Unbinding from service.");
            context.unbindService(serviceConn);
            serviceConn = null;
        }
        disposed = true;
        purchaseListener = null;
    }

    /**
     * Asks the service for a buy intent and starts it for a result with requestCode; the result
     * comes back through handleActivityResult. A flow that cannot be launched is reported to the
     * listener in a posted LaunchFailedRunnable.
     *
     * @param inApp true for a one-time (consumable) product, false for a subscription
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData, boolean inApp) throws OperationInProgressException {
        if (!setupDone) {
            // -1008 = unknown error
            new Handler().post(new LaunchFailedRunnable(listener, new IabResult(-1008, "IAB helper is not set up. Can't perform operation: launchPurchaseFlow")));
            return;
        }
        flagStartAsync("launchPurchaseFlow");
        String itemType = inApp ? "inapp" : "subs";
        try {
            logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
            Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, itemType, extraData);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != 0) {
                logError("Unable to buy item, Error response: " + response);
                flagEndAsync();
                new Handler().post(new LaunchFailedRunnable(listener, new IabResult(response, "Unable to buy item")));
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
            this.requestCode = requestCode;
            purchaseListener = listener;
            purchasingItemType = itemType;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            logError("SendIntentException while launching purchase flow for sku " + sku);
            flagEndAsync();
            // -1004 = send intent failed
            new Handler().post(new LaunchFailedRunnable(listener, new IabResult(-1004, "Failed to send intent.")));
        } catch (RemoteException e) {
            logError("RemoteException while launching purchase flow for sku " + sku);
            flagEndAsync();
            // -1001 = remote exception
            new Handler().post(new LaunchFailedRunnable(listener, new IabResult(-1001, "Remote exception while starting purchase flow")));
        }
    }

    /**
     * Hands the purchase flow's activity result to the purchase listener.
     *
     * @return false when no purchase flow was launched with requestCode, so the result is not
     * billing's
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        OnIabPurchaseFinishedListener listener = purchaseListener;
        if (requestCode != this.requestCode || listener == null) {
            return false;
        }
        flagEndAsync();
        if (data == null) {
            logError("Null data in IAB activity result.");
            // -1002 = bad response
            listener.onIabPurchaseFinished(new IabResult(-1002, "Null data in IAB result"), null);
            return true;
        }
        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

        if (resultCode == Activity.RESULT_OK && responseCode == 0) {
            logDebug("Successful resultcode from purchase activity.");
            if (purchaseData == null || dataSignature == null) {
                logError("BUG: either purchaseData or dataSignature is null.");
                listener.onIabPurchaseFinished(new IabResult(-1008, "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            Purchase purchase;
            try {
                purchase = new Purchase(purchasingItemType, purchaseData, dataSignature);
            } catch (JSONException e) {
                logError("Failed to parse purchase data.");
                listener.onIabPurchaseFinished(new IabResult(-1002, "Failed to parse purchase data."), null);
                return true;
            }
            if (!verifyPurchase(purchaseData, dataSignature)) {
                logError("Purchase signature verification FAILED for sku " + purchase.getSku());
                // -1003 = verification failed
                listener.onIabPurchaseFinished(new IabResult(-1003, "Signature verification failed for sku " + purchase.getSku()), purchase);
                return true;
            }
            logDebug("Purchase signature successfully verified.");
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
        } else if (resultCode == Activity.RESULT_OK) {
            logDebug("Result code was OK but in-app billing response was not OK: " + responseCode);
            listener.onIabPurchaseFinished(new IabResult(responseCode, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            logDebug("Purchase canceled - Response: " + responseCode);
            // -1005 = user cancelled
            listener.onIabPurchaseFinished(new IabResult(-1005, "User canceled."), null);
        } else {
            logError("Purchase failed. Result code: " + resultCode);
            // -1006 = unknown purchase response
            listener.onIabPurchaseFinished(new IabResult(-1006, "Unknown purchase response."), null);
        }
        return true;
    }

    /**
     * Queries the owned one-time products; blocking, so it runs off the UI thread. Sku details are
     * not queried.
     */
    public Inventory queryInventory(boolean querySkuDetails, List moreItemSkus, List moreSubsSkus) throws IabException {
        try {
            Inventory inv = new Inventory();
            int r = queryPurchases(inv, "inapp");
            if (r != 0) {
                throw new IabException(r, "Error refreshing inventory (querying owned items).");
            }
            return inv;
        } catch (RemoteException e) {
            throw new IabException(-1001, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(-1002, "Error parsing JSON response while refreshing inventory.", e);
        }
    }

    /**
     * Queries the inventory on a worker thread and posts the result to the listener on this
     * thread; the two flags are handed back to it unchanged.
     */
    public void queryInventoryAsync(OnInventoryQueryFinishedListener listener, boolean fromSetup, boolean fromScheduled) throws OperationInProgressException {
        flagStartAsync("refresh inventory");
        new Thread(new InventoryQueryTask(this, false, null, null, listener, new Handler(), fromSetup, fromScheduled)).start();
    }

    /**
     * Consumes one purchase so it can be bought again; blocking.
     */
    static void consumeInternal(IabHelper helper, Purchase purchase) throws IabException {
        try {
            String token = purchase.getToken();
            String sku = purchase.getSku();
            if (token == null || token.equals("")) {
                helper.logError("Can't consume " + sku + ". No token.");
                // -1007 = missing token
                throw new IabException(-1007, "PurchaseInfo is missing token for sku: " + sku + " " + purchase);
            }
            helper.logDebug("Consuming sku: " + sku + ", token: " + token);
            int response = helper.service.consumePurchase(3, helper.context.getPackageName(), token);
            if (response == 0) {
                helper.logDebug("Successfully consumed sku: " + sku);
            } else {
                helper.logDebug("Error consuming sku " + sku + ". Response: " + response);
                throw new IabException(response, "Error consuming sku " + sku);
            }
        } catch (RemoteException e) {
            throw new IabException(-1001, "Remote exception while consuming. PurchaseInfo: " + purchase, e);
        }
    }

    /**
     * Consumes the purchase on a worker thread and posts the result to the listener on this thread.
     */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws OperationInProgressException {
        List<Purchase> purchases = new ArrayList<Purchase>();
        purchases.add(purchase);
        flagStartAsync("consume");
        new Thread(new ConsumeTask(this, purchases, listener, new Handler(), null)).start();
    }

    void flagStartAsync(String operation) throws OperationInProgressException {
        if (asyncInProgress) {
            throw new OperationInProgressException("Can't start async operation (" + operation + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    void flagEndAsync() {
        logDebug("Ending async operation: " + asyncOperation);
        asyncOperation = "";
        asyncInProgress = false;
    }

    /**
     * Adds every owned purchase of itemType whose signature verifies (the others are left out); the
     * service may answer in pages chained by a continuation token.
     *
     * @return the service's response code
     */
    int queryPurchases(Inventory inv, String itemType) throws JSONException, RemoteException {
        logDebug("Querying owned items, item type: " + itemType);
        String continueToken = null;
        do {
            Bundle ownedItems = service.getPurchases(3, context.getPackageName(), itemType, continueToken);
            int response = ownedItems.getInt("RESPONSE_CODE");
            if (response != 0) {
                logDebug("getPurchases() failed: " + response);
                return response;
            }
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (purchaseDataList == null || signatureList == null) {
                logError("Bundle returned from getPurchases() doesn't contain required fields.");
                return -1002;
            }
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                if (verifyPurchase(purchaseData, signature)) {
                    inv.addPurchase(new Purchase(itemType, purchaseData, signature));
                } else {
                    logError("Purchase signature verification **FAILED**. Not adding item.");
                }
            }
            continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continueToken));
        return 0;
    }

    /**
     * Checks signature (Base64 SHA1withRSA) over signedData against the public key.
     */
    boolean verifyPurchase(String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signatureBase64) || TextUtils.isEmpty(signature)) {
            logError("Purchase verification failed: missing data.");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            logError("Purchase verification failed: " + e);
            return false;
        }
    }

    void logDebug(String msg) {
        if (debugLog) {
            Log.d(debugTag, msg);
        }
    }

    void logError(String msg) {
        Log.e(debugTag, "In-app billing error: " + msg);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnInventoryQueryFinishedListener {
        void onQueryFinished(IabResult result, Inventory inv, boolean fromSetup, boolean fromScheduled);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List purchases, List results);
    }

    /**
     * Thrown when an async operation is started while another one is still running.
     */
    public static class OperationInProgressException extends Exception {
        public OperationInProgressException(String message) {
            super(message);
        }
    }
}
