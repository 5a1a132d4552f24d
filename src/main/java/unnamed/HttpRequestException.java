/*
 * Network-request exception that carries a type byte (1 in the no-argument form) and an error code
 * passed to PlaybackException.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class HttpRequestException extends PlaybackException {
    public final byte type;

    public HttpRequestException() {
        this.type = (byte) 1;
    }

    public HttpRequestException(String str, int i, int i2) {
        // Code 2000 becomes 2001 when the type is 1, and any other code passes through unchanged;
        // for example (msg, 2000, 1) gives 2001 and (msg, 2000, 3) gives 2000.
        super(str, i == 2000 ? i2 == 1 ? 2001 : 2000 : i);
        this.type = (byte) i2;
    }

    public HttpRequestException(String str, IOException iOException, int i, int i2) {
        super(str, iOException, i == 2000 ? i2 == 1 ? 2001 : 2000 : i);
        this.type = (byte) i2;
    }

    public HttpRequestException(IOException iOException, int i, int i2) {
        super(i == 2000 ? i2 == 1 ? 2001 : 2000 : i,
                iOException);
        this.type = (byte) i2;
    }

    public static HttpRequestException fromIOException(IOException e, int i) {
        int i2;
        String message = e.getMessage();
        // Checked before InterruptedIOException because SocketTimeoutException is a subclass of
        // it; otherwise every timeout would get 1004.
        if (e instanceof SocketTimeoutException) {
            i2 = 2002;
        } else {
            // The message is lower-cased before the match; a null message gives 2001.
            i2 = e instanceof InterruptedIOException ? 1004 : (message == null || !FipsMode.toLowerInvariant(message).matches("cleartext.*not permitted.*")) ? 2001 : 2007;
        }
        // Only code 2007 builds a CleartextException with type 1; every other case keeps the
        // caller's i as the type.
        return i2 == 2007 ? new CleartextException("Cleartext HTTP traffic not permitted. See https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted", e, i2, 1) : new HttpRequestException(e, i2, i);
    }
}
