/*
 * Holds one mapping file for JSON serialization: an optional index, a name and a list of JSON
 * mapping elements. The static childSerializers array pairs with the three fields by position.
 * Equality, hashing and the text form all use all three fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.JsonElement;

public final class MappingFile {
    public static final MappingFileCompanion Companion = new MappingFileCompanion();
    /**
     * Only the third slot, for mappings, has a serializer: an ArrayListSerializer over
     * JsonElement. It is created lazily in PUBLICATION mode, so several threads may build it at
     * once and the first value published is kept.
     */
    public static final Lazy[] childSerializers;
    public Integer index;
    public String name;
    public ArrayList mappings;

    static {
        childSerializers = new Lazy[]{null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(JsonElement.Companion.serializer()))};
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MappingFile)) {
            return false;
        }
        final MappingFile mappingFile = (MappingFile) o;
        return Objects.equals(this.index, mappingFile.index) && Objects.equals(this.name, mappingFile.name) && Objects.equals(this.mappings, mappingFile.mappings);
    }

    @Override
    public final int hashCode() {
        // Hash is (indexHash * 31 + nameHash) * 31 + mappingsHash, where a null index or name
        // counts as 0. For example, index 1, a null name and an empty list give (31 + 0) * 31 + 1
        // = 962.
        return this.mappings.hashCode() + (((this.name != null ? this.name.hashCode() : 0) + ((this.index == null ? 0 : this.index.hashCode()) * 31)) * 31);
    }

    @Override
    public final String toString() {
        final Integer index = this.index;
        final String name = this.name;
        final ArrayList mappings = this.mappings;
        final StringBuilder sb = new StringBuilder();
        // The text form starts with the label "AuroraMappingFile7", not with the class name.
        sb.append("AuroraMappingFile7(index=");
        sb.append(index);
        sb.append(", name=");
        sb.append(name);
        sb.append(", mappings=");
        sb.append(mappings);
        sb.append(")");
        return sb.toString();
    }
}
