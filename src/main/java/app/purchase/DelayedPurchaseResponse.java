package app.purchase;

import app.purchase.billing.Purchase;

/**
 * Reports a purchase whose response was held back to keep responses apart.
 */
class DelayedPurchaseResponse implements Runnable {

    final PurchaseHelper purchaseHelper;

    final Purchase purchase;

    DelayedPurchaseResponse(PurchaseHelper purchaseHelper, Purchase purchase) {
        this.purchaseHelper = purchaseHelper;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        purchaseHelper.listener.onExpectPurchaseResponse(purchase);
    }
}
