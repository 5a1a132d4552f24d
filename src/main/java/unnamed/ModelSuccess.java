package unnamed;

/** A project folder read into memory. */
public final class ModelSuccess extends ModelResult {
    public final ArchiveExporter archive;

    public ModelSuccess(ArchiveExporter archive) {
        this.archive = archive;
    }
}
