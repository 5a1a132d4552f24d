/*
 * Returns the stored value once per distinct key: takeOnce gives it the first time a key is added
 * to seenKeys and null for every repeat.
 */
package unnamed;

import java.util.HashSet;

public final class OneShotValue {
    public final Object value;
    public final HashSet seenKeys;

    public OneShotValue(Object obj) {
        this.value = obj;
        this.seenKeys = new HashSet();
    }

    public final Object takeOnce(String str) {
        if (this.seenKeys.add(str)) {
            return this.value;
        }
        return null;
    }
}
