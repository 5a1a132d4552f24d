package unnamed;

/** What the piano roll's selection covers: nothing (NoSlots), a notes rectangle or a macro range. */
public interface MacroKey {
}
