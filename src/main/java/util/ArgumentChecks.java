package util;

/** Argument checks of the older code. */
public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
