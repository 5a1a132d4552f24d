package unnamed;

/** Orientation of the editor view a gesture happened in (GestureContext). */
public enum ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
