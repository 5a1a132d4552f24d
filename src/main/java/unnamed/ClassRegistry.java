package unnamed;

import java.util.HashMap;

public abstract class ClassRegistry {
   public static final MultiTypeHolder registry;

   static {
      HashMap objectEncoders = new HashMap<>();
      HashMap valueEncoders = new HashMap<>();
      objectEncoders.put(ClassRegistry.class, ClassRegistryEncoder.INSTANCE);
      valueEncoders.remove(ClassRegistry.class);
      objectEncoders.put(MetricsPayload.class, MetricsPayloadEncoder.INSTANCE);
      valueEncoders.remove(MetricsPayload.class);
      objectEncoders.put(LongPair2.class, LongPair2Encoder.INSTANCE);
      valueEncoders.remove(LongPair2.class);
      objectEncoders.put(SourceMetrics.class, SourceMetricsEncoder.INSTANCE);
      valueEncoders.remove(SourceMetrics.class);
      objectEncoders.put(DropRecord.class, DropRecordEncoder.INSTANCE);
      valueEncoders.remove(DropRecord.class);
      objectEncoders.put(StorageMetrics.class, StorageMetricsEncoder.INSTANCE);
      valueEncoders.remove(StorageMetrics.class);
      objectEncoders.put(TimeRange.class, TimeRangeEncoder.INSTANCE);
      valueEncoders.remove(TimeRange.class);
      registry = new MultiTypeHolder(new HashMap(objectEncoders), new HashMap(valueEncoders), (byte)26);
   }
}
