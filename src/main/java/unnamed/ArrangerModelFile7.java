package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.internal.ArrayListSerializer;

/** The arranger part of a version 7 project file: its slots are the regions of the arrangement. */
public final class ArrangerModelFile7 {
    public static final Lazy[] childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(ArrangerSlotFile7.Companion.serializer()))};
    public final List slots;

    public ArrangerModelFile7(int seenMask, List slots) {
        this.slots = slots;
    }
}
