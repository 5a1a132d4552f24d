/*
 * Replaces the value of a ParamEntry by returning a new entry with the same name, order, info and
 * hidden flag, leaving the input entry unchanged.
 */
package unnamed;

import java.util.function.UnaryOperator;

public final class ReplaceValueOperator implements UnaryOperator {
    public final int newValue;

    public ReplaceValueOperator(int newValue) {
        this.newValue = newValue;
    }

    @Override
    public final Object apply(Object obj) {
        ParamEntry entry = (ParamEntry) obj;
        int newValue = this.newValue;
        // Non-positive values keep the entry's current value
        int value = newValue <= 0 ? entry.defaultValue : newValue;
        ParamInfo info = entry.info;
        int order = entry.order;
        String name = entry.name;
        boolean hidden = entry.hidden;
        return new ParamEntry(name, order, info, value, hidden);
    }
}
