package unnamed;

import java.util.NoSuchElementException;

/**
 * Effect type of an fx chain slot, by the code the engine reports (ApiFxChainInfo) and its title.
 * The effect types are the native engine's; the tree names none of them, so no constant is
 * declared here.
 */
public enum EnumEntry {
    ;

    public final int value;
    public final String t;

    EnumEntry(int value, String t) {
        this.value = value;
        this.t = t;
    }

    public static EnumEntry findByValue(int value) {
        for (EnumEntry entry : values()) {
            if (entry.value == value) {
                return entry;
            }
        }
        throw new NoSuchElementException("No effect type with value " + value);
    }
}
