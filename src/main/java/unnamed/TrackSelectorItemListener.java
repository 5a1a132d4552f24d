package unnamed;

/** A track selector item's name was tapped, or its enable button. */
public interface TrackSelectorItemListener {
    void onTrackSelectClicked();
    void onTrackEnableToggled();
}
