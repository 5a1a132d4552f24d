package unnamed;

import android.os.Bundle;

/** Kotlin string templates and bundleOf, as the mixer strip panels call them. */
public final class HashUtils2 {
    private HashUtils2() {
    }

    /** prefix followed by the number ("CC 7"). */
    public static String concat(int number, String prefix) {
        return prefix + number;
    }

    public static String formatIndexed(int number, String prefix) {
        return prefix + number;
    }

    /** A bundle of two ints under their keys (the values come first). */
    public static Bundle bundleOfInts(int first, int second, String firstKey, String secondKey) {
        Bundle bundle = new Bundle();
        bundle.putInt(firstKey, first);
        bundle.putInt(secondKey, second);
        return bundle;
    }
}
