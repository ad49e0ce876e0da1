package app.purchase.key;

/**
 * Thrown when the billing public key is not usable (an empty key).
 */
public class BillingKeyException extends RuntimeException {

    public BillingKeyException(String message) {
        super(message);
    }
}
