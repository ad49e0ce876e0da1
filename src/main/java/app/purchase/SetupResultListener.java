package app.purchase;

import app.purchase.billing.IabHelper;
import app.purchase.billing.IabResult;

/**
 * Ends setup: a failure is reported as a result error; on success the owned purchases are queried
 * as the setup pass.
 */
class SetupResultListener implements IabHelper.OnIabSetupFinishedListener {

    final PurchaseHelper purchaseHelper;

    SetupResultListener(PurchaseHelper purchaseHelper) {
        this.purchaseHelper = purchaseHelper;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            purchaseHelper.listener.onResultError(result);
            purchaseHelper.listener.onOperationFinished();
            return;
        }
        try {
            purchaseHelper.helper.queryInventoryAsync(purchaseHelper.inventoryListener, true, false);
        } catch (IabHelper.OperationInProgressException oipe) {
            purchaseHelper.listener.onErrorWithRetry(new IabResult(-1012, "Error querying inventory. Another async operation in progress."), true);
        }
    }
}
