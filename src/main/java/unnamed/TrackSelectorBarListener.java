package unnamed;

/** The track selector bar: a track's name was tapped, or its enable button. */
public interface TrackSelectorBarListener {
    void onTrackSelected(int index);

    void onTrackEnableToggled(int index);
}
