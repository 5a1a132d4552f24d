/*
 * Shared singleton whose getVersion asks VersionSource for the current value.
 */
package unnamed;

public final class ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new ValueProvider2();

    public final int getVersion() {
        return VersionSource.current();
    }
}
