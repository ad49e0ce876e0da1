/*
 * Reports the outcome of a consume the helper ran for one purchase to the purchase listener, then
 * passes that purchase to handlePurchaseResult.
 */
package app.purchase;

import app.purchase.billing.IabHelper;
import app.purchase.billing.IabResult;
import app.purchase.billing.Purchase;

/**
 * Reports the consume outcome, then hands the purchase on as handled.
 */
class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {

    final PurchaseHelper purchaseHelper;

    ConsumeFinishedListener(PurchaseHelper purchaseHelper) {
        this.purchaseHelper = purchaseHelper;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (result.isSuccess()) {
            purchaseHelper.listener.onConsumeResult(purchase, result);
        } else {
            purchaseHelper.listener.onConsumeFailed(purchase, result);
        }
        // Runs after both branches, so a failed consume still lets the helper move on.
        purchaseHelper.handlePurchaseResult(purchase);
    }
}
