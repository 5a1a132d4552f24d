package unnamed;

import java.util.ArrayList;

/**
 * Kind 21 is the launcher grid layout of the performance screen: primary holds the current
 * GridConfig and secondary the callbacks run after it changes.
 */
public final class ValueHolder {
    public final byte kind;
    public Object primary;
    public Object secondary;

    public ValueHolder(byte kind) {
        this.kind = kind;
        if (kind == 21) {
            this.primary = GridDefaults.defaultConfig();
            this.secondary = new ArrayList();
        }
    }
}
