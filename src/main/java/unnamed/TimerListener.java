package unnamed;

/**
 * Listener of the app's tick timer (GrooveboxController.eventListenerList, a ReviewFlow of kind 3).
 * Called on the main thread every few milliseconds.
 */
public interface TimerListener {
    void onTimerTick();
}
