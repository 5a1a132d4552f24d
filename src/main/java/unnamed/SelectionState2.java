/*
 * Enumerates three constants, IDLE, CHANGING_SELECTED and CHANGING_ALL, in that ordinal order.
 */
package unnamed;

public enum SelectionState2 {
    IDLE,
    CHANGING_SELECTED,
    CHANGING_ALL;

    SelectionState2() {
    }
}
