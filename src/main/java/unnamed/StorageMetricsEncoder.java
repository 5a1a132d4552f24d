/*
 * Encodes a storage metrics object by adding its value to an encoder context under one descriptor
 * built once in the static block.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements Encoder {
    public static final StorageMetricsEncoder INSTANCE;
    public static final FieldDescriptor STORAGE_METRICS_KEY;

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        StorageMetrics storageMetrics = (StorageMetrics) obj;
        ((EncoderContext) encoderContext).add(STORAGE_METRICS_KEY, storageMetrics.value);
    }

    static {
        // The descriptor carries a value map pairing StorageEvent.class with IntFactory(1).
        HashMap map = HashUtils.createMap(StorageEvent.class, new IntFactory(1));
        ProtobufValueMap valueMap = HashUtils.wrap(map);
        STORAGE_METRICS_KEY = new FieldDescriptor("storageMetrics", valueMap);
        INSTANCE = new StorageMetricsEncoder();
    }
}
