package unnamed;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.json.JsonElement;

/**
 * A version 7 project file (model.json). Every field may be absent. tracksProps is kept as the JSON
 * it was read as (nothing in the build models it yet).
 */
public final class ModelFile7 {
    public static final SerializerProvider Companion = new SerializerProvider();
    /** Slots 7, 8, 11 and 13 (the lists) have child serializers. */
    public static final Lazy[] childSerializers = new Lazy[]{null, null, null, null, null, null, null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(IntSerializer.INSTANCE)),
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(IntSerializer.INSTANCE)),
            null, null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(JsonElement.Companion.serializer())),
            null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(MappingFileSerializer.INSTANCE))};

    public Integer version;
    public Integer tempo;
    public Integer numerator;
    public Integer denominator;
    public Integer subdivision;
    public Integer scaleKey;
    public Integer scaleType;
    public ArrayList simpleUiModules = new ArrayList();
    public ArrayList drumsAffinityModules = new ArrayList();
    public CombModel combModel;
    public ArrangerModelFile7 arrModel;
    public ArrayList tracksProps = new ArrayList();
    public String projectCurrPath;
    public ArrayList auroraMappings = new ArrayList();
}
