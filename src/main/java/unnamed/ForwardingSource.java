/*
 * Reads body bytes from the connection's source on behalf of one stream, and closes the stream's
 * read side when a read fails. The constructor wraps the connection's timeout in a TimeoutWrapper,
 * so readTrailers can later detach it without touching the connection itself. readTrailers moves
 * the stream from state 5 to state 6 once, cancels the detached timeout and hands any trailers to
 * the session's event handler.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSource implements ReadableSource {
    public boolean closed;
    public final StreamHolder stream;
    public final Exchange exchange;
    public final TimeoutWrapper timeout;

    public ForwardingSource(StreamHolder stream, Exchange exchange) {
        this.stream = stream;
        this.exchange = exchange;
        Timeout delegate = ((RealSource) stream.connection.source).delegate.timeout();
        TimeoutWrapper wrapper = new TimeoutWrapper();
        wrapper.delegate = delegate;
        timeout = wrapper;
    }

    @Override
    public final Timeout getReader() {
        return this.timeout;
    }

    @Override
    public long read(long byteCount, Buffer sink) {
        try {
            return ((RealSource) stream.connection.source).read(byteCount, sink);
        } catch (Exception e) {
            // Exceptions that are not IO errors are rethrown untouched. Only IO failures cancel
            // the listener and close the stream with the CLOSED trailers before being rethrown.
            if (!(e instanceof IOException)) {
                throw sneakyThrow(e);
            }
            stream.listener.cancel();
            Headers trailers = StreamHolder.CLOSED;
            readTrailers(trailers);
            throw sneakyThrow(e);
        }
    }

    public final void readTrailers(Headers trailers) {
        byte b = stream.state;
        // A stream already at state 6, which is set below, is left alone, so repeated calls do
        // nothing. Any state other than 5 or 6 throws, and inside read that exception replaces the
        // original IOException.
        if (b != 6) {
            if (b != 5) {
                throw new IllegalStateException("state: " + (int) stream.state);
            }
            TimeoutWrapper wrapper = this.timeout;
            Timeout delegate = wrapper.delegate;
            // Timeout.NONE is swapped in before the old timeout is cancelled, so later reads
            // through this wrapper no longer carry its deadline.
            wrapper.delegate = Timeout.NONE;
            delegate.cancelDeadline();
            delegate.cancelTimeout();
            stream.state = 6;
            // Empty trailers, a null session or a null handler skip delivery, but the state has
            // already become 6.
            if (trailers.size() > 0) {
                SessionRecord session = stream.session;
                if (session != null) {
                    EventHandler handler = session.handler;
                    if (handler != null) {
                        HttpHeadersHelper.receiveTrailers(handler, exchange, trailers);
                    }
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
