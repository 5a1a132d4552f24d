/*
 * Holds a kind byte and a settable target, and gathers static helpers that each build a message
 * and throw a standard exception or AssertionError, so callers can fail in one call. None of the
 * helpers returns normally.
 */
package unnamed;

/**
 * Throw helpers, and a callback whose target is refreshed (SamplerLoader.midiCallback: target is
 * the screen that lists MIDI devices). The library parts merged into this class are in
 * lib/TaggedDispatcher.txt.
 */
public final class TaggedDispatcher {
    public final byte kind;
    public Object target;

    public TaggedDispatcher(byte kind) {
        this.kind = kind;
    }

    /**
     * The message is prefix, number, middle and suffix in that order, although number is the first
     * parameter; number 3, prefix "Size ", middle " > " and suffix 2 give "Size 3 > 2".
     */
    public static void throwFormattedIllegalArgument(int number, String prefix, Object middle, int suffix) {
        String message = new StringBuilder(prefix).append(number).append(middle).append(suffix).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwAssertionError(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * The int is appended as a char, so prefix "col ", number 2 and character 97 give "col 2a".
     */
    public static void throwIllegalArgumentWithChar(String prefix, int number, int character) {
        String message = new StringBuilder(prefix).append(number).append((char) character).toString();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * The three values follow the prefix with no separators, each in its string form.
     */
    public static void throwIllegalArgumentWithValues(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    /**
     * The message is value.toString(), so a null value throws NullPointerException instead.
     */
    public static void throwIllegalArgumentForValue(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwUnsupportedOperation(String message) {
        throw new UnsupportedOperationException(message);
    }

}
