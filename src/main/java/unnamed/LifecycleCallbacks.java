/*
 * Receives four lifecycle notifications, start, resume, pause and stop, none taking arguments.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onStop();

    void onStart();

    void onPause();

    void onResume();
}
