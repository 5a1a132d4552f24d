/*
 * Wraps a ValueDelegate and forwards equality, hashing and text to it; EMPTY wraps a fresh
 * delegate.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ValueWrapper {
    public static final SortComparator EMPTY_VALUE;

    public static final ValueWrapper EMPTY;

    public final ValueDelegate delegate;

    static {
        EMPTY_VALUE = new SortComparator((byte)11);
        List list = Collections.EMPTY_LIST;
        EMPTY = new ValueWrapper(new ValueDelegate());
    }

    public ValueWrapper(final ValueDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof ValueWrapper && ((ValueWrapper)o).delegate.equals(this.delegate);
    }

    @Override
    public final int hashCode() {
        // Equal wrappers have equal delegates, so their complemented hashes match, while the
        // complement keeps the wrapper's hash different from the delegate's own: a delegate hash
        // of 0 gives -1.
        return ~this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
