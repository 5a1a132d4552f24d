package unnamed;

import java.util.List;

/**
 * A project in memory (kind 7): the entries of its seq/ folder, those of its seq1/ folder, the
 * model file's text and the engine bytes. Kind 6 is the sampler generator's view binding
 * (ToolbarFragment): its root, title, toolbar and toolbar frame.
 */
public final class ArchiveExporter {
    public final List sequenceList;
    public final List presetList;
    public final String jsonText;
    public final byte[] engineData;
    public final byte kind;

    public Object titleHolder;
    public Object toolbar;
    public Object rootLayout;
    public Object toolbarFrame;

    public ArchiveExporter(Object root, Object titleHolder, Object toolbar, Object rootLayout, Object toolbarFrame, byte kind) {
        this(null, null, null, null, kind);
        this.titleHolder = titleHolder;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.toolbarFrame = toolbarFrame;
    }

    public ArchiveExporter(List sequenceList, List presetList, String jsonText, byte[] engineData, byte kind) {
        this.sequenceList = sequenceList;
        this.presetList = presetList;
        this.jsonText = jsonText;
        this.engineData = engineData;
        this.kind = kind;
    }
}
