package unnamed;

import java.util.List;

/**
 * A project in memory (kind 7): the entries of its seq/ folder, those of its seq1/ folder, the
 * model file's text and the engine bytes.
 */
public final class ArchiveExporter {
    public final List sequenceList;
    public final List presetList;
    public final String jsonText;
    public final byte[] engineData;
    public final byte kind;

    public ArchiveExporter(List sequenceList, List presetList, String jsonText, byte[] engineData, byte kind) {
        this.sequenceList = sequenceList;
        this.presetList = presetList;
        this.jsonText = jsonText;
        this.engineData = engineData;
        this.kind = kind;
    }
}
