package unnamed;

public abstract class MediaConstants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Touches Defaults so that it is initialized together with this class.
        int defaultValue = Defaults.VALUE;
    }
}
