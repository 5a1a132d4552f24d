package unnamed;

/** The user cancelled the export in its progress dialog. */
public final class ExportCancelled implements ExportResult {
    public static final ExportCancelled INSTANCE = new ExportCancelled();

    private ExportCancelled() {
    }
}
