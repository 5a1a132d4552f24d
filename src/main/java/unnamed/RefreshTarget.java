package unnamed;

/**
 * A screen that shows the MIDI devices and redraws them on refresh.
 */
public interface RefreshTarget {
    void refresh();
}
