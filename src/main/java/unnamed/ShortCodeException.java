/*
 * Checked exception carrying a code narrowed to short, so 70000 is stored as 4464; it wraps a
 * message or a cause.
 */
package unnamed;

public final class ShortCodeException extends Exception {
    public final short errorCode;

    public ShortCodeException(int code, String message) {
        super(message);
        this.errorCode = (short) code;
    }

    public ShortCodeException(int code, Exception cause) {
        super(cause);
        this.errorCode = (short) code;
    }
}
