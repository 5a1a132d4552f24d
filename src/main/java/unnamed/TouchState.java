/*
 * Lists the touch-interaction states, from idle and press through note editing, lasso, scroll,
 * scale and macro selection.
 */
package unnamed;

public enum TouchState {
    IDLE,
    DOWN,
    LONG_PRESS,
    LONG_PRESS_ON_BOUNDING_RECT,
    MOVING_ONE_NOTE,
    MOVING_NOTES,
    RESIZING_NOTES,
    LASSO_TOOL,
    SCROLL,
    SCALE,
    MACRO_SELECTION_ACTIVE;

    private TouchState() {
    }
}
