package unnamed;

/** A branch of a closed set of cases that no value takes: a when-expression without a match. */
public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
