/*
 * Immutable record of six values describing one track position: content type, sequence, track and
 * pattern indices, a description and a track number. equals and hashCode compare all six by value,
 * so instances work as map keys and set members.
 */
package unnamed;

public final class FileInfo {
    public final PatternMode contentType;
    public final int sequenceId;
    public final int trackIndex;
    public final int combPatternIndex;
    public final String trackDescription;
    public final int trackNumber;

    /**
     * The sequenceIndex and patternIndex parameters are stored as sequenceId and combPatternIndex.
     */
    public FileInfo(PatternMode contentType, int sequenceIndex, int trackIndex, int patternIndex, String trackDescription, int trackNumber) {
        this.contentType = contentType;
        this.sequenceId = sequenceIndex;
        this.trackIndex = trackIndex;
        this.combPatternIndex = patternIndex;
        this.trackDescription = trackDescription;
        this.trackNumber = trackNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FileInfo)) return false;
        FileInfo o = (FileInfo) other;
        // contentType is compared by identity. trackDescription must be non-null, or equals
        // throws.
        return contentType == o.contentType && sequenceId == o.sequenceId && trackIndex == o.trackIndex && combPatternIndex == o.combPatternIndex && trackDescription.equals(o.trackDescription) && trackNumber == o.trackNumber;
    }

    @Override
    public final int hashCode() {
        // Expands to ((((type*31 + sequenceId)*31 + trackIndex)*31 + combPatternIndex)*31 +
        // description)*31 + trackNumber, the usual 31-multiplier chain, with contentType weighted
        // highest.
        return Integer.hashCode(trackNumber) + (trackDescription.hashCode() + (Integer.hashCode(combPatternIndex) + (Integer.hashCode(trackIndex) + (Integer.hashCode(sequenceId) + contentType.hashCode() * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FileInfo(contentType=");
        sb.append(contentType);
        sb.append(", sequenceId=");
        sb.append(sequenceId);
        sb.append(", trackIndex=");
        sb.append(trackIndex).append(", combPatternIndex=").append(combPatternIndex).append(", trackDescription=");
        sb.append(trackDescription);
        sb.append("");
        sb.append(trackNumber);
        sb.append(")");
        return sb.toString();
    }
}
