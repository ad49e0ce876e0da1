package app.purchase;

import app.purchase.billing.IabHelper;
import app.purchase.billing.IabResult;
import app.purchase.billing.Purchase;

/**
 * Ends the purchase flow: a failure ends the purchase; a bought item waits for the server's
 * verification, and is consumed only once the server accepts it.
 */
class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

    final PurchaseHelper purchaseHelper;

    PurchaseFinishedListener(PurchaseHelper purchaseHelper) {
        this.purchaseHelper = purchaseHelper;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            purchaseHelper.purchaseInProgress = false;
            purchaseHelper.listener.onPurchaseFailed(result, purchase);
            purchaseHelper.listener.onOperationFinished();
            return;
        }
        purchaseHelper.currentPurchase = purchase;
        purchaseHelper.listener.onPurchaseFinished(result, purchase);
        purchaseHelper.waitForPurchaseResponse(purchase);
    }
}
