/*
 * Abstract base over StubBase, built with null, with a DEFAULT_VALUE constant of 0.
 */
package unnamed;

public abstract class AbstractTypeBase extends StubBase implements StubInterface {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected AbstractTypeBase() {
        super(null);
    }
}
