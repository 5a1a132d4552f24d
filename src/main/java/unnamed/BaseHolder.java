/*
 * Abstract base that hands null, null and zero to ResultHolder's constructor.
 */
package unnamed;

public abstract class BaseHolder extends ResultHolder implements HolderContract {
    protected BaseHolder() {
        super(null, null, 0);
    }
}
