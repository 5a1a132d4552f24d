/*
 * An iterator over exactly one value: hasNext stays true until next has returned that value once.
 */
package unnamed;

public final class SingleValueIterator extends IteratorWrapper {

    public final Object value;
    public boolean consumed;

    public SingleValueIterator(Object item) {
        super((byte) 2);
        this.value = item;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        // A second call to next goes to IllegalStateHandler.fail, and null is returned only if
        // that call returns.
        IllegalStateHandler.fail();
        return null;
    }
}
