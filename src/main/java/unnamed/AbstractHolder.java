/*
 * Abstract base over HolderBase, built with 0, with a DEFAULT_VALUE constant that is also 0.
 */
package unnamed;

public abstract class AbstractHolder extends HolderBase implements HolderInterface
{
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected AbstractHolder() {
        super(0);
    }
}
