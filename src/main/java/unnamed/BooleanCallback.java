/*
 * Receives one boolean result through onResult.
 */
package unnamed;

public interface BooleanCallback {
    public void onResult(boolean value);
}
