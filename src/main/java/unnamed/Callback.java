/*
 * Single-method callback that signals some work has completed, with no result.
 */
package unnamed;

public interface Callback {
    public void onComplete();
}
