package unnamed;

/** A branch of a closed set of cases that no value takes: a when-expression without a match. */
public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** A value no case takes: the message names it. */
    public static void failForValue(int value, String message) {
        throw new IllegalStateException(message + value);
    }
}
