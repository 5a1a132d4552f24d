/*
 * Runtime exception that carries an ErrorSource status along with the throwable it wraps.
 */
package unnamed;

public final class WrappedException extends RuntimeException {
	public final ErrorSource status;
	public final Throwable cause;

	public WrappedException(ErrorSource status, Throwable cause) {
		super(cause);
		this.status = status;
		this.cause = cause;
	}

	@Override
	public final Throwable getCause() {
		return this.cause;
	}
}
