/*
 * Named touch interaction states: IDLE, DOWN, long presses, lasso, moving, resizing and scrolling.
 */
package unnamed;

public enum TouchState2 {
   IDLE,
   DOWN,
   LONG_PRESS_ON_BOUNDING_RECT,
   LONG_PRESS,
   LASSO_TOOL,
   MOVING,
   RESIZING,
   SCROLL
}
