/*
 * Three shared filters keyed by mode: mode 0 rejects every value, mode 1 accepts everything but 3
 * and 5, and mode 2 or any other byte accepts only 2.
 */
package unnamed;

/**
 * Predicate on int values, with one shared instance per mode.
 */
public final class NoteFilter {
    public static final NoteFilter NONE = new NoteFilter((byte) 0);
    public static final NoteFilter EXCLUDE_3_AND_5 = new NoteFilter((byte) 1);
    public static final NoteFilter ONLY_2 = new NoteFilter((byte) 2);

    public final byte mode;

    public NoteFilter(byte mode) {
        this.mode = mode;
    }

    public final boolean accepts(int value) {
        return switch (mode) {
            case 0 -> false;
            case 1 -> (value != 3 && value != 5);
            default -> value == 2;
        };
    }
}
