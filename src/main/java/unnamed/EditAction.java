package unnamed;

/** What a drag does to the selected notes while it lasts. */
public enum EditAction {
    NONE,
    MOVE,
    RESIZE,
    MACRO_MOVE
}
