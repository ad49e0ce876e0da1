package app.purchase.key;

/**
 * Thrown when a purchase is started with an unusable sku id (an empty id).
 */
public class InvalidSkuException extends RuntimeException {

    public InvalidSkuException(String message) {
        super(message);
    }
}
