/*
 * Immutable value that describes how a pattern is shown: its sequence type, ids, color, note
 * range, drum flag and default width, two names, and its comb track and pattern positions. equals
 * and hashCode cover all thirteen fields in the same order, so two instances built from the same
 * values compare and hash alike. toString prints every field by name for logging and debugging.
 */
package unnamed;

public final class PatternDisplayInfo {
    public final int colorIndex;
    public final int combPatternIndex;
    public final int combTrackIndex;
    public final int destId;
    public final String fullName;
    public final boolean isDrumsPattern;
    public final String shortName;
    public final int noteRange;
    public final int noteStart;
    public final int drumNoteDefaultWidth;
    public final int paramId;
    public final int patId;
    public final SequenceType sequenceType;

    public PatternDisplayInfo(SequenceType sequenceType, int patId, int paramId, int destId, int colorIndex, int noteStart, int noteRange, boolean isDrumsPattern, int drumNoteDefaultWidth, String fullName, String shortName, int combTrackIndex, int combPatternIndex) {
        // Both names are null-checked here, which lets hashCode call their hashCode directly.
        // sequenceType has no such check, so hashCode needs it to be non-null.
        fullName.getClass();
        shortName.getClass();

        this.sequenceType = sequenceType;
        this.patId = patId;
        this.paramId = paramId;
        this.destId = destId;
        this.colorIndex = colorIndex;
        this.noteStart = noteStart;
        this.noteRange = noteRange;
        this.isDrumsPattern = isDrumsPattern;
        this.drumNoteDefaultWidth = drumNoteDefaultWidth;
        this.fullName = fullName;
        this.shortName = shortName;
        this.combTrackIndex = combTrackIndex;
        this.combPatternIndex = combPatternIndex;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance counts as equal at once, without comparing fields.
        if (this != other) {
            if (other instanceof PatternDisplayInfo) {
                PatternDisplayInfo patternDisplayInfo = (PatternDisplayInfo) other;

                // sequenceType is compared by reference and the names by value. Any other class,
                // or null, is unequal, because instanceof is false for null.
                return this.sequenceType == patternDisplayInfo.sequenceType &&
                        this.patId == patternDisplayInfo.patId &&
                        this.paramId == patternDisplayInfo.paramId &&
                        this.destId == patternDisplayInfo.destId &&
                        this.colorIndex == patternDisplayInfo.colorIndex &&
                        this.noteStart == patternDisplayInfo.noteStart &&
                        this.noteRange == patternDisplayInfo.noteRange &&
                        this.isDrumsPattern == patternDisplayInfo.isDrumsPattern &&
                        this.drumNoteDefaultWidth == patternDisplayInfo.drumNoteDefaultWidth &&
                        MiscUtils2.equalsNullSafe(this.fullName, patternDisplayInfo.fullName) &&
                        MiscUtils2.equalsNullSafe(this.shortName, patternDisplayInfo.shortName) &&
                        this.combTrackIndex == patternDisplayInfo.combTrackIndex &&
                        this.combPatternIndex == patternDisplayInfo.combPatternIndex;
            }
            // Reached when other is null or of another class.
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, in the same order as equals.
        // Equal objects therefore get equal hashes, and int overflow simply wraps.
        int hash = this.sequenceType.hashCode();
        hash = hash * 31 + Integer.hashCode(this.patId);
        hash = hash * 31 + Integer.hashCode(this.paramId);
        hash = hash * 31 + Integer.hashCode(this.destId);
        hash = hash * 31 + Integer.hashCode(this.colorIndex);
        hash = hash * 31 + Integer.hashCode(this.noteStart);
        hash = hash * 31 + Integer.hashCode(this.noteRange);
        hash = hash * 31 + Boolean.hashCode(this.isDrumsPattern);
        hash = hash * 31 + Integer.hashCode(this.drumNoteDefaultWidth);
        hash = hash * 31 + this.fullName.hashCode();
        hash = hash * 31 + this.shortName.hashCode();
        hash = hash * 31 + Integer.hashCode(this.combTrackIndex);
        return hash * 31 + Integer.hashCode(this.combPatternIndex);
    }

    @Override
    public final String toString() {
        // Fields follow the constructor's parameter order, and the names are printed as they are,
        // without quotes.
        return "PatternDisplayInfo(sequenceType=" + this.sequenceType + ", patId=" + this.patId + ", paramId=" + this.paramId
                + ", destId=" + this.destId + ", colorIndex=" + this.colorIndex + ", noteStart=" + this.noteStart
                + ", noteRange=" + this.noteRange + ", isDrumsPattern=" + this.isDrumsPattern
                + ", drumNoteDefaultWidth=" + this.drumNoteDefaultWidth + ", fullName=" + this.fullName
                + ", shortName=" + this.shortName + ", combTrackIndex=" + this.combTrackIndex
                + ", combPatternIndex=" + this.combPatternIndex + ")";
    }
}
