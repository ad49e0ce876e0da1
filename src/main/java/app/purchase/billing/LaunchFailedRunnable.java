package app.purchase.billing;

/**
 * Delivers a purchase flow that could not be launched. Posted rather than called, so the listener
 * hears it after launchPurchaseFlow has returned, as it hears a launched flow's result.
 */
class LaunchFailedRunnable implements Runnable {

    final IabHelper.OnIabPurchaseFinishedListener listener;

    final IabResult result;

    LaunchFailedRunnable(IabHelper.OnIabPurchaseFinishedListener listener, IabResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        listener.onIabPurchaseFinished(result, null);
    }
}
