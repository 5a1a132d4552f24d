/*
 * Two states of a change: idle, or a change in progress.
 */
package unnamed;

public enum ChangeState {
    IDLE,
    CHANGING,
}
