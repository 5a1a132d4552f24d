package unnamed;

/** The export could not write its file. */
public final class ExportFailedEvent implements ExportResult {
    public static final ExportFailedEvent INSTANCE = new ExportFailedEvent();

    private ExportFailedEvent() {
    }
}
