/*
 * Wraps another iterator and turns each element, cast to String, into a new Token when it is
 * returned, passing hasNext straight through.
 */
package unnamed;

import java.util.Iterator;

public final class TokenIterator implements Iterator {
    public final Iterator $iterator;

    public TokenIterator(Iterator it) {
        this.$iterator = it;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.$iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return new Token((String) this.$iterator.next());
    }
}
