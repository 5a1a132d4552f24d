/*
 * Wraps an AtomicReference as a two-argument oc1 function object that is also Serializable. The
 * constructor fixes flag to false and flags to 2, so in practice equality and hash depend only on
 * the wrapped reference. toString is produced by LambdaStrings.render.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

public final class AtomicRefFunction implements oc1, Serializable {
    public final AtomicReference ref;
    public final int flags;
    public final boolean flag;

    public AtomicRefFunction(AtomicReference ref) {
        this.ref = ref;
        this.flag = false;
        this.flags = 2;
    }

    @Override
    public final int getArity() {
        return 2;
    }

    @Override
    public final int hashCode() {
        AtomicReference ref = this.ref;
        int result;

        if (ref != null)
            result = ref.hashCode();
        else
            result = 0;

        result *= 31;

        // The reference hash (0 for null), already multiplied by 31, is folded with the class hash
        // and fixed constants. The flag adds 1231 or 1237, as Boolean.hashCode does, and flags is
        // added last.
        return (((((AtomicReference.class.hashCode() + result) * 31 + 113762) * 31 - 869290769) * 31
                + (flag ? 1231 : 1237))
                * 31 + 2) * 31 + flags;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this == other)
            return true;
        else if ((other instanceof AtomicRefFunction) != true)
            return false;

        AtomicRefFunction fn = (AtomicRefFunction) other;

        if (flag == fn.flag && flags == fn.flags
                && MiscUtils.equalsNullSafe(ref, fn.ref)
                && AtomicReference.class.equals(AtomicReference.class)) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final String toString() {
        return LambdaStrings.render(this);
    }
}
