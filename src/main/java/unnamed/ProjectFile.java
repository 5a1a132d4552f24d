/*
 * Holds one project's saved settings and contents in eleven nullable fields, with value-based
 * equals, hashCode and toString covering every one of them. The static serializers array lines up
 * with the field declaration order and supplies element serializers for the three list fields
 * only.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;

public final class ProjectFile {

    public static final SerializerHolder2 Companion = new SerializerHolder2();

    /**
     * Index i belongs to the i-th declared field: 7 is tracks (TrackFile5 elements), 8
     * engineCounters (Int elements), 9 engineNames (PersistModelSerializer elements); the other
     * eight entries are null.
     */
    public static final Lazy[] serializers;

    /**
     * All fields are boxed and may be null; equals, hashCode and toString treat null as an
     * ordinary value.
     */
    public Integer version;

    public Double tempo;

    public Integer numerator;

    public Integer denominator;

    public Integer subdivision;

    public Integer scaleKey;

    public Integer scaleType;

    public ArrayList tracks;

    public ArrayList engineCounters;

    public ArrayList engineNames;

    public ExtrasFile5 extras;

    static {
        // PUBLICATION lets concurrent threads run an initializer more than once, but all of them
        // then see the first value stored.
        LazyThreadSafetyMode mode0 = LazyThreadSafetyMode.PUBLICATION;
        serializers = new Lazy[]{null, null, null, null, null, null, null, LazyKt.lazy(mode0, () -> new ArrayListSerializer(TrackFile5.Companion.serializer())),
                LazyKt.lazy(mode0, () -> new ArrayListSerializer(IntSerializer.INSTANCE)),
                LazyKt.lazy(mode0, () -> new ArrayListSerializer(PersistModelSerializer.INSTANCE)), null};
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProjectFile)) {
            return false;
        }
        ProjectFile file = (ProjectFile) other;
        // Objects.equals treats two nulls as equal, so files missing the same fields still compare
        // equal; the lists compare element by element through ArrayList.equals.
        if (Objects.equals(this.version, file.version) && Objects.equals(this.tempo, file.tempo) && Objects.equals(this.numerator, file.numerator) && Objects.equals(this.denominator, file.denominator) && Objects.equals(this.subdivision, file.subdivision) && Objects.equals(this.scaleKey, file.scaleKey) && Objects.equals(this.scaleType, file.scaleType) && Objects.equals(this.tracks, file.tracks) && Objects.equals(this.engineCounters, file.engineCounters) && Objects.equals(this.engineNames, file.engineNames) && Objects.equals(this.extras, file.extras)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer id = this.version;
        // A 31-multiplier chain: each field's hash is added and the running total multiplied by
        // 31, with null counting as 0, so a file with every field null hashes to 0. Overflow wraps
        // silently, as int arithmetic does.
        int hash0 = (id != null ? id.hashCode() : 0) * 31;
        Double key = this.tempo;
        int hashCode0 = (hash0 + (key != null ? key.hashCode() : 0)) * 31;
        Integer id5 = this.numerator;
        int hashCode06 = (hashCode0 + (id5 != null ? id5.hashCode() : 0)) * 31;
        Integer id8 = this.denominator;
        int hashCode09 = (hashCode06 + (id8 != null ? id8.hashCode() : 0)) * 31;
        Integer id11 = this.subdivision;
        int hashCode011 = (hashCode09 + (id11 != null ? id11.hashCode() : 0)) * 31;
        Integer id13 = this.scaleKey;
        int hashCode014 = (hashCode011 + (id13 != null ? id13.hashCode() : 0)) * 31;
        Integer id16 = this.scaleType;
        int hashCode017 = (hashCode014 + (id16 != null ? id16.hashCode() : 0)) * 31;
        // Like equals, hashing treats null lists as valid, so tracks, engineCounters and
        // engineNames may be null.
        int hashCode018 = (Objects.hashCode(this.tracks) + hashCode017) * 31;
        int hashCode019 = (Objects.hashCode(this.engineCounters) + hashCode018) * 31;
        int hashCode0110 = (Objects.hashCode(this.engineNames) + hashCode019) * 31;
        ExtrasFile5 init = this.extras;
        // extras is added last without a further multiply, so its hash enters unscaled.
        return hashCode0110 + (init != null ? init.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Integer num0 = this.version;
        Double db = this.tempo;

        Integer num4 = this.numerator;
        Integer num5 = this.denominator;
        Integer num6 = this.subdivision;

        Integer num7 = this.scaleKey;
        Integer num8 = this.scaleType;
        ArrayList arrayList = this.tracks;

        ArrayList arrayList21 = this.engineCounters;
        ArrayList arrayList4 = this.engineNames;
        ExtrasFile5 init = this.extras;

        StringBuilder stringBuilder = new StringBuilder();
        // Labelled ModelFile5 rather than the class name; nulls print as null, for example
        // ModelFile5(version=null, tempo=120.0, ...).
        stringBuilder.append("ModelFile5(version=");
        stringBuilder.append(num0);
        stringBuilder.append(", tempo=");
        stringBuilder.append(db);
        stringBuilder.append(", numerator=");
        stringBuilder.append(num4);
        stringBuilder.append(", denominator=");
        stringBuilder.append(num5);
        stringBuilder.append(", subdivision=");
        stringBuilder.append(num6);
        stringBuilder.append(", scaleKey=");
        stringBuilder.append(num7);
        stringBuilder.append(", scaleType=");
        stringBuilder.append(num8);
        stringBuilder.append(", tracks=");
        stringBuilder.append(arrayList);
        stringBuilder.append(", engineCounters=");
        stringBuilder.append(arrayList21);
        stringBuilder.append(", engineNames=");
        stringBuilder.append(arrayList4);
        stringBuilder.append(", extras=");
        stringBuilder.append(init);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
