package unnamed;

/**
 * The app's debug log calls. The calls carry no message (the release build dropped them), so
 * there is nothing to write and each call does nothing.
 */
public final class Logger {
    public static void debug(Object... args) {
    }

    public static void info(Object... args) {
    }

    public static void trace() {
    }

    public static void warn() {
    }

    public static void error() {
    }
}
