/*
 * Three journal modes to choose from; the enum has no behaviour of its own.
 */
package unnamed;

public enum JournalMode {
    AUTOMATIC,

    TRUNCATE,

    WRITE_AHEAD_LOGGING
}
