/*
 * Completes the helper's setup after the bind succeeds; each of the three outcomes calls the setup
 * listener once, and setupDone becomes true only after the v3 check returns 0.
 */
package app.purchase.billing;

import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * Finishes setup once the billing service is connected: keeps the service, checks billing v3
 * support for one-time products and reports the outcome to the setup listener.
 */
class ServiceConnectedRunnable implements Runnable {

    final BillingServiceConnection connection;

    final IBinder binder;

    ServiceConnectedRunnable(BillingServiceConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public void run() {
        IabHelper helper = connection.helper;
        // Stored before the check, so the service stays set even when setup then fails.
        helper.service = IInAppBillingService.Stub.asInterface(binder);
        try {
            helper.logDebug("Checking for in-app billing 3 support.");
            int response = helper.service.isBillingSupported(3, helper.context.getPackageName(), "inapp");
            if (response != 0) {
                // The service's own response code becomes the result's code.
                connection.listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                return;
            }
            helper.logDebug("In-app billing version 3 supported.");
            // Until this is true, launchPurchaseFlow reports -1008 instead of starting.
            helper.setupDone = true;
        } catch (RemoteException e) {
            connection.listener.onIabSetupFinished(new IabResult(-1001, "RemoteException while setting up in-app billing."));
            return;
        }
        connection.listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }
}
