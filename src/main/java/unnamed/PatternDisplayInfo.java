package unnamed;

/**
 * Immutable description of how one pattern is shown. equals and hashCode both cover all thirteen
 * fields, so a new field must go into both.
 */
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
        // fullName and shortName must not be null, since getClass throws NullPointerException on
        // null. sequenceType is not checked here, but hashCode dereferences it.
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
        if (this != other) {
            if (other instanceof PatternDisplayInfo) {
                PatternDisplayInfo patternDisplayInfo = (PatternDisplayInfo) other;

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
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in with a factor of 31 in the same order as equals. Reordering them
        // changes every hash value.
        int hash = this.sequenceType.hashCode();
        int hash2 = HashUtils2.hashInt(this.patId, hash * 31, 31);
        int hash3 = HashUtils2.hashInt(this.paramId, hash2, 31);
        int hash4 = HashUtils2.hashInt(this.destId, hash3, 31);
        int hash5 = HashUtils2.hashInt(this.colorIndex, hash4, 31);
        int hash6 = HashUtils2.hashInt(this.noteStart, hash5, 31);
        int hash7 = HashUtils2.hashInt(this.noteRange, hash6, 31);
        int hash8 = HashUtils.hashBoolean(hash7, 31, this.isDrumsPattern);
        int hash9 = HashUtils2.hashInt(this.drumNoteDefaultWidth, hash8, 31);
        int hash10 = BufferMath.hashString(this.fullName, hash9, 31);
        int hash11 = BufferMath.hashString(this.shortName, hash10, 31);
        int hash12 = HashUtils2.hashInt(this.combTrackIndex, hash11, 31);
        return Integer.hashCode(this.combPatternIndex) + hash12;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PatternDisplayInfo(sequenceType=");
        sb.append(this.sequenceType);
        sb.append(", patId=");
        sb.append(this.patId);
        sb.append(", paramId=");
        // Each appendPair call writes two values and the label of the field after them, so every
        // call continues from the label the previous one left.
        HashUtils2.appendPair(sb, this.paramId, ", destId=", this.destId, ", colorIndex=");
        HashUtils2.appendPair(sb, this.colorIndex, ", noteStart=", this.noteStart, ", noteRange=");
        StringBuilder sb2 = sb.append(this.noteRange).append(", isDrumsPattern=").append(this.isDrumsPattern).append(", drumNoteDefaultWidth=");
        sb2.append(this.drumNoteDefaultWidth);
        sb2.append(", fullName=");
        sb2.append(this.fullName);
        sb2.append(", shortName=");
        sb2.append(this.shortName);
        sb2.append(", combTrackIndex=");
        sb2.append(this.combTrackIndex);
        sb2.append(", combPatternIndex=");
        return HashUtils.appendLast(sb2, this.combPatternIndex, ")");
    }
}
