package unnamed;

/**
 * What a combinator column header shows of its track: name, colour index (into the palette),
 * instrument type, and whether the track is the one MIDI input plays.
 */
public final class TrackHeader {
    public final String name;
    public final int color;
    public final InstrumentInfo info;
    public final boolean isSelected;

    public TrackHeader(String name, int color, InstrumentInfo info, boolean isSelected) {
        this.name = name;
        this.color = color;
        this.info = info;
        this.isSelected = isSelected;
    }
}
