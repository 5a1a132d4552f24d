/*
 * Holds a single vh5 reference fixed when the holder is built.
 */
package unnamed;

public final class ValueHolder2 {
    public final vh5 delegate;

    public ValueHolder2(vh5 delegate) {
        this.delegate = delegate;
    }
}
