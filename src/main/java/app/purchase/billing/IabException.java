/*
 * Carries an IabResult as a checked exception. Every constructor ends in the (IabResult,
 * Exception) one, which uses the result's message as the exception message.
 */
package app.purchase.billing;

public class IabException extends Exception {
    IabResult result;

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabResult getResult() {
        return this.result;
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        this.result = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }
}
