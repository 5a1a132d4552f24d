/*
 * A single shared instance; the private constructor prevents any others.
 */
package unnamed;

/** No export runs. */
public final class ExportIdle implements ExportResult {
    public static final ExportIdle INSTANCE = new ExportIdle();

    private ExportIdle() {
    }
}
