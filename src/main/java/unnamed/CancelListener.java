/*
 * Single-method callback with no arguments, for reporting a cancellation.
 */
package unnamed;

public interface CancelListener {
    public void onCancel();
}
