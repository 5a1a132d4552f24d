package unnamed;

/**
 * A named automation target of a combinator track: destination and parameter (channel) ids, the
 * destination's name, the parameter's full name and its short name.
 */
public final class PatternNote {
    public final int destId;
    public final int channel;
    public final String destName;
    public final String fullName;
    public final String shortName;

    public PatternNote(int destId, int channel, String destName, String fullName, String shortName) {
        this.destId = destId;
        this.channel = channel;
        this.destName = destName;
        this.fullName = fullName;
        this.shortName = shortName;
    }
}
