package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.JsonElement;

/**
 * The arranger part of a version 7 project file. Its slots are kept as the JSON they were read as:
 * nothing in the build models the arranger's slots yet.
 */
public final class ArrangerModelFile7 {
    public static final Lazy[] childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(JsonElement.Companion.serializer()))};
    public final List slots;

    public ArrangerModelFile7(int seenMask, List slots) {
        this.slots = slots;
    }
}
