/*
 * Holds four nullable public values, a destination id and three names, as a value record for
 * TrackNoteFile7. Two records are equal when all four values match, and hashCode and toString are
 * built from the same four values.
 */
package unnamed;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.JsonElement;

public final class ArrTrackFile7Notes
        implements TrackNoteFile7 {
    /**
     * Shared static helper object, created once when the class loads; every instance sees the same
     * one.
     */
    public static final ArrTrack7NotesCompanion Companion = new ArrTrack7NotesCompanion();
    public Integer destId;
    public String destName;
    public String fullName;
    public String shortName;


    /**
     * Compares field by field with Objects.equals, so two nulls count as equal. A subclass
     * instance could pass the instanceof test, but the class is final.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ArrTrackFile7Notes)) {
            return false;
        }

        ArrTrackFile7Notes other = (ArrTrackFile7Notes) object;
        if (!Objects.equals(this.destId, other.destId)) {
            return false;
        }
        if (!Objects.equals(this.destName, other.destName)) {
            return false;
        }
        if (!Objects.equals(this.fullName, other.fullName)) {
            return false;
        }
        if (!Objects.equals(this.shortName, other.shortName)) {
            return false;
        }

        return true;
    }

    /**
     * Folds the four hashes in field order, multiplying by 31 between steps, with null as 0. With
     * destId 1 and the rest null: 1*31=31, then 31*31=961, then 961*31=29791, plus 0 gives 29791.
     */
    @Override
    public final int hashCode() {
        Integer destId = this.destId;
        int result = (destId == null ? 0 : destId.hashCode()) * 31;
        String destName = this.destName;
        int result2 = (result + (destName == null ? 0 : destName.hashCode())) * 31;
        String fullName = this.fullName;
        int result3 = (result2 + (fullName == null ? 0 : fullName.hashCode())) * 31;
        String shortName = this.shortName;
        return result3 + (shortName != null ? shortName.hashCode() : 0);
    }

    /**
     * Null fields print as "null".
     */
    @Override
    public final String toString() {
        return new StringBuilder("ArrTrackFile7Notes(destId=").append(this.destId).append(", destName=").append(this.destName)
                .append(", fullName=").append(this.fullName).append(", shortName=").append(this.shortName).append(")").toString();
    }
}
