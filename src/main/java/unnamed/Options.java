/*
 * Maps ta2 options to values: b feeds each stored pair into a MessageDigest in index order, get
 * reads one value with a fallback, and equals and hashCode depend on values alone.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements br1 {
    public final cr values = new cr(0);

    @Override
    public final void b(MessageDigest md) {
        int i = 0;
        while (true) {
            ty2 map = values;
            if (i >= map.u) {
                break;
            }
            ta2 option = (ta2) map.f(i);
            Object value = values.j(i);
            sa2 updater = option.b;
            // The key bytes are computed once and cached on the option.
            if (option.d == null) {
                option.d = option.c_2.getBytes(br1.a_2);
            }
            // Each option's updater gets its key bytes, the stored value and the digest.
            updater.e(option.d, value, md);
            i++;
        }
    }

    public final Object get(ta2 option) {
        ty2 map = values;
        if (map.containsKey(option)) {
            return map.get(option);
        }
        // An option never put into values yields its own field a instead.
        return option.a;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + values + "}";
    }
}
