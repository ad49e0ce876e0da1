package app.purchase;

import app.purchase.billing.IabResult;
import app.purchase.billing.Inventory;
import app.purchase.billing.Purchase;

/**
 * Callbacks for setup, inventory, purchase and consume events.
 */
public interface PurchaseListener {

    /**
     * Called on starting Setup of Play store
     */
    void onSetupStarting();

    /**
     * Called on getting an error result
     */
    void onResultError(IabResult acknowledgedr);

    /**
     * Called on getting an error that may be retried
     */
    void onErrorWithRetry(IabResult acknowledgedr, boolean skuError);

    /**
     * Called to get inventory of purchased items.
     *
     * @param result    Object of IabResult.
     * @param inventory Object of Inventory containing information of purchased items.
     * @param setupDone setup done or not.
     */
    public void onInventoryResult(IabResult result, Inventory inventory, boolean setupDone);

    /**
     * Called on completion of Purchase.
     *
     * @param info Object of Purchase containing information of single purchased item.
     */
    void onPurchaseFinished(IabResult acknowledgedr, Purchase info);

    /**
     * Called when response for Purchase expected.
     *
     * @param info Object of Purchase containing information of single purchased item.
     */
    void onExpectPurchaseResponse(Purchase info);

    /**
     * Called on completion of Cancel/Consume.
     *
     * @param purchase Object of Purchase containing information of purchased item which are cancelled.
     */
    void onConsumeResult(Purchase purchase, IabResult acknowledgedr);

    /**
     * Called on starting operation
     */
    void onOperationStarted();

    /**
     * Called on Purchase Failed.
     */
    void onPurchaseFailed(IabResult arg0, Purchase arg1);

    /**
     * Called on Cancel/Consume Failed.
     */
    void onConsumeFailed(Purchase arg0, IabResult arg1);

    /**
     * Called on requesting cancel
     */
    void onCancelRequested();

    /**
     * Called on finishing operations
     */
    void onOperationFinished();

}
