package unnamed;

import java.util.Arrays;
import java.util.List;

/** Kotlin's listOf and its index overflow, as the adapters call them. */
public final class Lists {
    private Lists() {
    }

    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
