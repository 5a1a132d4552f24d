package unnamed;

/**
 * A track's engine name entry of a project file (persist_model.EngineNameFile6): module id, base and
 * current names, colour, start note and preset path. Every field may be absent (null).
 */
public final class PersistModel {
    public Integer moduleId;
    public String base;
    public Boolean defined;
    public String current;
    public Integer colorIndex;
    public Integer colorVariant;
    public Integer startNote;
    public String currPresetPath;
}
