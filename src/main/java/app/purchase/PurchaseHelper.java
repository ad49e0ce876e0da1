/*
 * Drives an in-app billing session through IabHelper: the constructor checks its arguments and
 * starts setup at once, and results come back through listener objects built around this helper.
 * Owned purchases from the inventory are handed out one at a time. verifyPurchases picks the first
 * owned sku, and waitForPurchaseResponse gives it to the PurchaseListener at least responseWaitMs
 * after the previous response. handlePurchaseResult then erases that sku and, while verifying,
 * calls verifyPurchases again. When nothing is left to verify, the operation is reported finished
 * and a task is posted to run after scheduleDelayMs, with inventory, verifying and
 * lastPurchaseTime shared across these calls.
 */
package app.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import app.purchase.billing.IabHelper;
import app.purchase.billing.IabResult;
import app.purchase.billing.Inventory;
import app.purchase.billing.Purchase;
import app.purchase.key.BillingKeyException;
import app.purchase.key.InvalidSkuException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHelper {

    private final String logTag = "INAPP_PURCHASE";
    /**
     * The constructor replaces this before startSetup passes it to IabHelper, so the initial value
     * never reaches setup.
     */
    private String publicKey = "KEY";
    private String packageName = "";

    // The helper object
    IabHelper helper;

    boolean setupRunning = false;
    String developerPayload = "";
    /**
     * This is private and never reassigned in this class, so isConsumeAfterSetup always returns
     * true.
     */
    private boolean consumeAfterSetup = true;
    /**
     * This is true while verifyPurchases is walking owned purchases; handlePurchaseResult reads it
     * to decide whether to go on to the next sku or end the operation.
     */
    boolean verifying = false;
    boolean inventoryPending = false;

    PurchaseListener listener;

    private Context context;

    boolean cancelScheduled = false;
    boolean purchaseInProgress = false;
    /**
     * The gap between runs posted by scheduleTask is 120000 ms, which is two minutes.
     */
    private long scheduleDelayMs = 120000;
    /**
     * These are static, so one Runnable and one Handler are shared by every PurchaseHelper in the
     * process once the first scheduleTask call creates them.
     */
    public static Runnable scheduledTask;
    public static Handler scheduleHandler;
    private int responseWaitMs = 5000;
    /**
     * This holds the elapsedRealtime of the last response or consume start. It is 0 until then, so
     * the first wait check passes unless the device booted under 5 s ago.
     */
    private long lastPurchaseTime = 0;
    private Handler handler;
    Purchase currentPurchase;
    Inventory inventory;

    /**
     * These listeners hold this helper and are built during field initialization, before the
     * constructor body runs.
     */
    IabHelper.OnInventoryQueryFinishedListener inventoryListener = new GotInventoryListener(this);
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);
    IabHelper.OnConsumeFinishedListener consumeListener = new ConsumeFinishedListener(this);

    /**
     * @param context              - Application Context
     * @param base64PublicKey      - Application's public key
     * @param purchaseEventListner - Listener to the Purchase Event
     * @throws NullPointerException
     * @throws BillingKeyException
     */
    public PurchaseHelper(Context context, String base64PublicKey, PurchaseListener
            purchaseEventListner) {


        // The checks run in this order, so a null context is reported before a null key; an empty
        // key throws BillingKeyException instead of NullPointerException.
        if (context == null) {
            throw new NullPointerException("Context can not be null, Please provide valid " +
                    "activity object.");
        } else if (base64PublicKey == null) {
            throw new NullPointerException("base64EncodedPublicKey can not be null, Please " +
                    "provide valid key.");
        } else if (base64PublicKey.length() == 0) {
            throw new BillingKeyException("base64EncodedPublicKey is not valid, Please " +
                    "provide valid key.");
        } else if (purchaseEventListner == null) {
            throw new NullPointerException("Listener can not be null");
        } else {
            this.context = context;
            publicKey = base64PublicKey;
            packageName = context.getPackageName();
            listener = purchaseEventListner;
            // Handler() binds to the calling thread's Looper, so delayed purchase responses come
            // back on the thread that built this helper.
            handler = new Handler();
            Log.d(logTag, "base64EncodedPublicKey : " + base64PublicKey + " , Package Name : " +
                    packageName);
            // Because startSetup runs here, listener.onOperationStarted and onSetupStarting are
            // called before the constructor returns.
            startSetup();
        }
    }


    /*
     * Setup IabService
     */
    private void startSetup() {
        setupRunning = false;
        listener.onOperationStarted();
        Log.d(logTag, "Creating IAB helper.");
        helper = new IabHelper(context, publicKey);
        helper.enableDebugLogging(false);
        Log.d(logTag, "Starting setup.");
        listener.onSetupStarting();
        // Setup ends asynchronously, and its outcome reaches this helper through
        // SetupResultListener.
        helper.startSetup(new SetupResultListener(this));
    }


    /*
     * Posts the scheduled task after the schedule delay,
     * creating it and its handler on first use
     */
    final void scheduleTask() {
        // The null check means creation happens once; later calls from any instance repost the
        // same task, and each call queues one more pending run.
        if (scheduleHandler == null) {
            scheduledTask = new Listener(this);
            scheduleHandler = new Handler();
            Log.d(logTag, "scheduled task started");
        }
        scheduleHandler.postDelayed(scheduledTask, scheduleDelayMs);
    }

    /**
     * Queries the inventory asynchronously
     */
    void queryInventory() {
        Log.d(logTag, "Querying inventory.");
        listener.onOperationStarted();
        // If IabHelper is already running an async operation it throws, and the listener hears of
        // it through onErrorWithRetry instead of an inventory result.
        try {
            helper.queryInventoryAsync(inventoryListener, false, true);
        } catch (IabHelper.OperationInProgressException oipe) {
            listener.onErrorWithRetry(new IabResult(-1012, "Error querying inventory. Another async operation in progress."), true);
            logError("Error querying inventory. Another async operation in progress.");
        }

    }

    /*
         * check for any previous purchases, and verify if any remaining
         */
    final void verifyPurchases(boolean fromSetup, boolean fromScheduled) {
        if (inventory != null) {
            List<String> purchasedItems = inventory.getAllOwnedSkus();
            Log.d(logTag, "will verify " + purchasedItems.size() + " purchases");
            // The code goes on only when owned skus remain and the call came from setup with
            // consumeAfterSetup on, or from the scheduled task with no cancel pending; otherwise
            // it ends the operation and reschedules.
            if (purchasedItems.size() > 0 &&
                    ((isConsumeAfterSetup() && fromSetup) || (fromScheduled && !cancelScheduled))) {
                // Each call handles only the first owned sku; the others are reached by later
                // calls after it is erased.
                String sku = purchasedItems.get(0);
                verifying = true;
                if (inventory.hasPurchase(sku) && inventory.getPurchase(sku) != null) {
                    Purchase purchase = inventory.getPurchase(sku);
                    // The origin flags travel on the Purchase so that handlePurchaseResult can
                    // resume this loop when its result comes back.
                    purchase.setFromSetup(fromSetup);
                    purchase.setFromScheduled(fromScheduled);
                    waitForPurchaseResponse(inventory.getPurchase(sku));
                    Log.d(logTag, "waiting for event response");
                } else {
                    Log.d(logTag, "null erasing purchase");
                    // A sku with no Purchase object is erased, and the method calls itself to try
                    // the next owned sku.
                    inventory.erasePurchase(sku);
                    verifyPurchases(fromSetup, fromScheduled);
                }
            } else {
                Log.d(logTag, " isConsumeAfterSetup : " + isConsumeAfterSetup() +
                        " , isFromSetup : " + fromSetup + " , isScheduledTask : " + fromScheduled +
                        " , scheduledForCancel : " + cancelScheduled);
                verifying = false;
                listener.onOperationFinished();
                scheduleTask();
            }
        } else {
            // With no inventory nothing is verified, but the scheduled task is still posted so
            // that verification runs again later.
            Log.e(logTag, "Inventory null???");
            verifying = false;
            listener.onOperationFinished();
            scheduleTask();
        }
    }


    /**
     * @param currentPurchase = verified Purchase instance
     *                        Check if response was received in last 5 seconds
     *                        If yes, delay the next purchase by that duration
     *                        This duration will be predicted based on the last purchase response receive time
     */
    final void waitForPurchaseResponse(Purchase currentPurchase) {
        Log.d(logTag, "last purchase was on " + lastPurchaseTime +
                " , and difference : " + (SystemClock.elapsedRealtime() - lastPurchaseTime));
        // For example, with responseWaitMs 5000 and the last response 2000 ms ago, the else branch
        // waits 5000 - 2000 = 3000 ms; after 6000 ms the listener is called at once.
        if ((SystemClock.elapsedRealtime() - lastPurchaseTime) > responseWaitMs) {
            Log.d(logTag, "calling onExpectPurchaseResponse()");
            listener.onExpectPurchaseResponse(currentPurchase);
        } else {
            int delayThisMuch = (int) (responseWaitMs -
                    (SystemClock.elapsedRealtime() -
                            lastPurchaseTime));
            Log.d(logTag, "Will wait for " + delayThisMuch);
            // Nothing is posted when helper or handler is null, so the listener does not receive
            // this purchase.
            if (helper != null && handler != null) {
                handler.postDelayed(new DelayedPurchaseResponse(this, currentPurchase), delayThisMuch);
            }
        }
    }

    /**
     * The stored time sets the next wait in waitForPurchaseResponse, and erasing the sku lets
     * verifyPurchases move on to the next owned one.
     */
    void handlePurchaseResult(Purchase p) {

        // Save the time of receiving the purchase response
        lastPurchaseTime = SystemClock.elapsedRealtime();

        Log.d(logTag, "Removing from local inventory");
        if (p != null) {
            if (inventory != null && inventory.hasPurchase(p.getSku())) {
                inventory.erasePurchase(p.getSku());
            }
        }


        // While verifying, a purchase from setup or the scheduled task continues the loop; one
        // with neither flag ends it without calling onOperationFinished.
        if (verifying) {
            Log.d(logTag, "Checking for owned sku");
            boolean setFromSetup = p.isFromSetup();
            boolean setFromScheduled = p.isFromScheduled();
            if (setFromSetup || setFromScheduled) {
                verifyPurchases(setFromSetup, setFromScheduled);
            } else {
                currentPurchase = null;
                purchaseInProgress = false;
                Log.d(logTag, "purchase process finished mGotInventoryListener");
            }
        } else {
            // Outside verification this was a single purchase or consume, so the operation is
            // reported finished and the in-progress state cleared.
            Log.d(logTag, "No items to consume");
            listener.onOperationFinished();
            currentPurchase = null;
            purchaseInProgress = false;
            Log.d(logTag, "purchase process finished onConsumeFinishedListener");
        }
    }

    void consumePurchase(Purchase p) {
        Log.d(logTag, "Started consuming");
        if (p != null) {
            listener.onOperationStarted();
            try {
                // The time is set before consumeAsync, so a consume counts toward the 5 s spacing
                // before it completes.
                lastPurchaseTime = SystemClock.elapsedRealtime();
                helper.consumeAsync(p, consumeListener);
            } catch (IabHelper.OperationInProgressException oipe) {
                try {
                    // The failure is reported with a Purchase built from blank strings and an
                    // empty JSON object, not with p; a JSONException from building it is only
                    // printed.
                    Purchase purchase = new Purchase("", new JSONObject().toString(), "");
                    listener.onConsumeFailed(purchase, new IabResult(-1012, "Error consuming \"" + p.getSku() + "\" . Another async operation in progress."));
                    logError("Error consuming \"" + p.getSku() + "\" . Another async operation in progress.");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Launch Purchase Flow to initiate Purchase
     *
     * @param activity                - Activity to launch purchase flow
     * @param sku                     - Sku Id
     * @param developerPayload(String -  developer payload
     */
    void launchPurchaseFlow
    (final Activity activity, final String sku, boolean inApp, String
            developerPayload) {
        // The order of checks is null sku, then null activity, then empty sku, which throws
        // InvalidSkuException.
        if (sku == null) {
            throw new NullPointerException("Sku ID can not be null, Please pass valid sku ID.");
        } else if (activity == null) {
            throw new NullPointerException("Activity can not be null");
        } else if (sku.length() == 0) {
            throw new InvalidSkuException("Invalid Sku ID, Please provide valid sku ID.");
        } else {


            listener.onOperationStarted();

            Log.d(logTag, "Launching purchase flow for gas.");
            // currentPurchase is cleared before launching, while developerPayload and
            // purchaseInProgress are set only if launchPurchaseFlow did not throw.
            currentPurchase = null;
            try {
                helper.launchPurchaseFlow(activity, sku, 99999, purchaseListener, developerPayload, inApp);
                this.developerPayload = developerPayload;
                purchaseInProgress = true;
                Log.d(logTag, "purchase process started");
            } catch (IabHelper.OperationInProgressException oipe) {
                try {
                    // As in consumePurchase, an empty Purchase is reported, but it carries the
                    // caller's developerPayload.
                    Purchase purchase = new Purchase("", new JSONObject().toString(), "");
                    purchase.setDeveloperPayload(developerPayload);
                    listener.onPurchaseFailed(new IabResult(-1012, "Error purchasing \"" + sku + "\" . Another async operation in progress."), purchase);
                    logError("Error purchasing \"" + sku + "\" . Another async operation in progress.");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Displays an error to the debugger
     *
     * @param message
     */
    private void logError(String message) {
        Log.e(logTag, "**** TrivialDrive Error: " + message);
    }

    /**
     * Handles response from purchase flow
     *
     * @param data          - Intent data
     * @param requestCode   - request code
     * @param acknowledgedr - resultCode
     * @return boolean - if proper or wrong request code was received
     */
    boolean handleActivityResult(int requestCode, int acknowledgedr, Intent data) {
        Log.d(logTag, "onActivityResult(" + requestCode + "," + acknowledgedr + "," + data);
        // This returns false when helper is null; otherwise it returns the opposite of what
        // IabHelper.handleActivityResult reports.
        return helper != null && !helper.handleActivityResult(requestCode, acknowledgedr, data);
    }

    boolean isConsumeAfterSetup() {
        return consumeAfterSetup;
    }

    /**
     * Unlike the constructor, this does not reject a null listener.
     */
    void setListener(PurchaseListener purchaseListener) {
        listener = purchaseListener;
    }
}
