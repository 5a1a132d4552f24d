package unnamed;

import java.io.File;

/** The export wrote its file. */
public final class ExportSuccess implements ExportResult {
    public final File file;

    public ExportSuccess(File file) {
        this.file = file;
    }
}
