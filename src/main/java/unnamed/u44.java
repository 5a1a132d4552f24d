/*
 * Immutable-list view over the first v slots of an array. get checks the index against v and
 * rejects a null element. size and d both report v while c reports 0, b exposes the array itself,
 * and e copies the v elements into the start of the given array and returns their count. The
 * static w is a shared empty instance.
 */
package unnamed;

import java.util.Objects;

public final class u44 extends ImmutableBase {
    public static final u44 w;
    public final transient Object[] u;
    public final transient int v;

    public u44(Object[] objectArray, int n) {
        this.u = objectArray;
        this.v = n;
    }

    @Override
    public final Object get(int n) {
        IndexChecks.checkIndex(n, this.v);
        Object[] objectArray = this.u;
        Object object = objectArray[n];
        Objects.requireNonNull(object);
        return object;
    }

    @Override
    public final int size() {
        return this.v;
    }

    @Override
    public final int d() {
        return this.v;
    }

    @Override
    public final int c() {
        return 0;
    }

    @Override
    public final Object[] b() {
        return this.u;
    }

    @Override
    public final int e(Object[] objectArray) {
        Object[] source = this.u;
        int n = this.v;
        System.arraycopy(source, 0, objectArray, 0, n);
        return n;
    }

    static {
        w = new u44(new Object[0], 0);
    }
}
