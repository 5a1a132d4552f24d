package unnamed;

/** The performance launcher's layouts: six scenes of clips, or four scenes over drum and MIDI cells. */
public enum LayoutMode {
    SCENES_6X4,
    MIX_4X4
}
