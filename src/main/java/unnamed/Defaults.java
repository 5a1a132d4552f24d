package unnamed;

public abstract class Defaults {

    /**
     * Assigned in the static block rather than inline, so reading it initializes this class and,
     * with it, VersionInfo.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Touches VersionInfo so that it is initialized along with this class.
        String version = VersionInfo.VERSION;
    }
}
