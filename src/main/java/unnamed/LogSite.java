/*
 * Fixes a logger, a level and two flags at construction, then forwards messages with zero to three
 * extra arguments to a single write call. Unused argument slots are passed as null. The level is
 * stored as a byte, so only its low 8 bits reach the logger.
 */
package unnamed;

public final class LogSite {
    public final ServiceLogger delegate;
    public final byte level;
    public final boolean verbose;
    public final boolean forced;

    public LogSite(ServiceLogger delegate, int level, boolean verbose, boolean forced) {
        this.delegate = delegate;
        this.level = (byte) level;
        this.verbose = verbose;
        this.forced = forced;
    }

    public final void log(String message) {
        delegate.write(level, verbose, forced, message, null, null, null);
    }

    public final void logObject(Object a, String message) {
        delegate.write(level, verbose, forced, message, a, null, null);
    }

    public final void logPair(Object a, Object b, String message) {
        delegate.write(level, verbose, forced, message, a, b, null);
    }

    /**
     * The format string travels in the same slot that the other methods use for the plain message.
     */
    public final void logFormatted(String format, Object a, Object b, Object c) {
        delegate.write(level, verbose, forced, format, a, b, c);
    }
}
