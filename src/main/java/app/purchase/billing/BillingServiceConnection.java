/*
 * Receives binding events for the billing service on behalf of IabHelper. It ignores a connection
 * once the helper is disposed and clears the helper's service reference on disconnect.
 */
package app.purchase.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

class BillingServiceConnection implements ServiceConnection {

    final IabHelper helper;
    final IabHelper.OnIabSetupFinishedListener listener;

    BillingServiceConnection(final IabHelper helper, final IabHelper.OnIabSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, final IBinder service) {
        if (helper.disposed) {
            return;
        }
        helper.logDebug("Billing service connected.");
        // The connection work is posted through a Handler on the current thread's Looper instead
        // of running inside this callback.
        new Handler().post(new ServiceConnectedRunnable(this, service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.logDebug("Billing service disconnected.");
        helper.service = null;
    }
}
