/*
 * Callback for changes of an index position and a final completion signal.
 */
package unnamed;

public interface IndexListener {
    void onIndexChanged(int newIndex);

    void onComplete();
}
