/*
 * Holds one pattern record as five nullable fields and pairs it with kotlinx serializers.
 * childSerializers is indexed like the fields, and only the list of AutomationInfoFile7 entries
 * has a serializer built for it, created lazily on first access. equals compares all five fields
 * null-safely, hashCode folds them with a multiply-by-31 scheme, and toString prints each field by
 * name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.JsonElement;

public final class CombPatternFile7 {
    public static final CombPatternFile7Companion Companion = new CombPatternFile7Companion();
    /**
     * One slot per field in declaration order, and only index 4, automationInfos, holds a Lazy.
     * PUBLICATION mode lets concurrent first accesses each build a serializer, but every caller
     * sees the first one published.
     */
    public static final Lazy[] childSerializers;
    public Boolean isUsed;
    public String name;
    public Integer notesSequenceId;
    public Integer notesDestId;
    public ArrayList automationInfos;

    static {
        childSerializers = new Lazy[]{null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(AutomationInfoFile7.Companion.serializer()))};
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CombPatternFile7)) {
            return false;
        }
        CombPatternFile7 other = (CombPatternFile7) object;
        if (!Objects.equals(this.isUsed, other.isUsed)) {
            return false;
        }
        if (!Objects.equals(this.name, other.name)) {
            return false;
        }
        if (!Objects.equals(this.notesSequenceId, other.notesSequenceId)) {
            return false;
        }
        if (!Objects.equals(this.notesDestId, other.notesDestId)) {
            return false;
        }
        if (!Objects.equals(this.automationInfos, other.automationInfos)) {
            return false;
        }
        return true;
    }

    /**
     * Each field's hash is added and the running total multiplied by 31. automationInfos is hashed
     * last without a null check, so it must be set. With the other four fields null and an empty
     * list, every step stays 0 and the result is the empty ArrayList's hash, 1.
     */
    @Override
    public final int hashCode() {
        Boolean isUsed = this.isUsed;
        int hash = (isUsed == null ? 0 : isUsed.hashCode()) * 31;
        String name = this.name;
        hash = (hash + (name == null ? 0 : name.hashCode())) * 31;
        Integer notesSequenceId = this.notesSequenceId;
        hash = (hash + (notesSequenceId == null ? 0 : notesSequenceId.hashCode())) * 31;
        Integer notesDestId = this.notesDestId;
        hash = (hash + (notesDestId != null ? notesDestId.hashCode() : 0)) * 31;
        return this.automationInfos.hashCode() + hash;
    }

    @Override
    public final String toString() {
        Boolean isUsed = this.isUsed;
        String name = this.name;
        Integer notesSequenceId = this.notesSequenceId;
        Integer notesDestId = this.notesDestId;
        ArrayList automationInfos = this.automationInfos;
        return "CombPatternFile7(isUsed=" + isUsed + ", name=" + name + ", notesSequenceId=" + notesSequenceId + ", notesDestId=" + notesDestId + ", automationInfos=" + automationInfos + ")";
    }
}
