/*
 * Declares readiness, activity and snapshot queries on a controller's state.
 */
package unnamed;

public interface ControllerState {

    boolean isReady();

    StateSnapshot getState();

    boolean isActive();
}
