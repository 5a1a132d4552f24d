package unnamed;

/** Whether the combinator may open the pattern editor (IDLE) or is opening it (OPENING). */
public enum EditorLaunchState {
    IDLE,
    OPENING
}
