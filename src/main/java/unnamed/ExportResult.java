package unnamed;

/**
 * The state of a combinator export, published by the view model: ExportIdle, ExportMessage (in
 * progress, with its text), ExportSuccess (the file), ExportFailedEvent or ExportCancelled.
 */
public interface ExportResult {
}
