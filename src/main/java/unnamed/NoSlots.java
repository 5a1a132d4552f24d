/*
 * A single shared MacroKey stands for selecting nothing; its constructor is private.
 */
package unnamed;

/** The empty selection. */
public final class NoSlots implements MacroKey {
    public static final NoSlots INSTANCE = new NoSlots();

    private NoSlots() {
    }
}
