package sequencer;

/**
 * A module's slot of the sequence as the older screens read it: the colour of its track, a colour
 * group of the app's palette (colorIndex) and its shade within the group.
 */
public final class EngineSlot {
    public final int colorIndex;
    public final int shade;

    public EngineSlot(int colorIndex, int shade) {
        this.colorIndex = colorIndex;
        this.shade = shade;
    }
}
