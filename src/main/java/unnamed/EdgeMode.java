/*
 * Lists four edge options, NONE, START, END and BOTH, with no extra data.
 */
package unnamed;

public enum EdgeMode {
    NONE,
    START,
    END,
    BOTH;
}
