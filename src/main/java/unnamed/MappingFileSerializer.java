package unnamed;

import java.util.ArrayList;

/**
 * Serializer for MappingFile with three elements. Any of them may be absent on decode, and absent
 * ones get defaults.
 */
public final class MappingFileSerializer implements ModelSerializer {
   public static final MappingFileSerializer INSTANCE;
   private static final Descriptor descriptor;

   static {
      MappingFileSerializer serializer = new MappingFileSerializer();
      INSTANCE = serializer;
      // The order of addElement fixes the indices 0, 1 and 2 that serialize, deserialize and
      // childSerializers rely on.
      PluginSerialDescriptor elements = new PluginSerialDescriptor("com.sellavo.seqvence.data.project.persist_model.AuroraMappingFile7", serializer, 3);
      elements.addElement("index", true);
      elements.addElement("name", true);
      elements.addElement("mappings", true);
      descriptor = elements;
   }

   @Override
   public final void serialize(ModelEncoder encoder, Object value) {
      MappingFile self = (MappingFile)value;
      self.getClass();
      ArrayList mappings = self.mappings;
      String name = self.name;
      Integer index = self.index;
      Descriptor descriptor = MappingFileSerializer.descriptor;
      ModelEncoder compositeOutput = encoder.beginStructure(descriptor);
      LazyValue[] childSerializers = MappingFile.childSerializers;
      // A field holding its default, meaning null for index and name, is written only when the
      // encoder asks for defaults.
      if (compositeOutput.shouldEncodeDefaults(descriptor) || index != null) {
         compositeOutput.encodeNullableField(descriptor, 0, IntCodec.INSTANCE, index);
      }

      if (compositeOutput.shouldEncodeDefaults(descriptor) || name != null) {
         compositeOutput.encodeNullableField(descriptor, 1, StringCodec.INSTANCE, name);
      }

      // mappings is left out when isDefaultList reports the default, unless defaults are
      // requested.
      if (compositeOutput.shouldEncodeDefaults(descriptor) || !HashUtils.isDefaultList(mappings)) {
         compositeOutput.encodeField(descriptor, 2, (ValueSerializer)childSerializers[2].getValue(), mappings);
      }

      compositeOutput.endStructure(descriptor);
   }

   @Override
   public final Object deserialize(ModelDecoder decoder) {
      Descriptor descriptor = MappingFileSerializer.descriptor;
      StructureDecoder compositeInput = decoder.beginStructure(descriptor);
      LazyValue[] childSerializers = MappingFile.childSerializers;
      boolean readingFields = true;
      // Bit 1 marks index as read, bit 2 name and bit 4 mappings.
      int seenFields = 0;
      Integer index = null;
      String name = null;
      ArrayList mappings = null;
      while (readingFields) {
         // -1 ends the structure. An unknown index is reported and makes deserialize return null.
         int fieldIndex = compositeInput.decodeElementIndex(descriptor);
         if (fieldIndex != -1) {
            if (fieldIndex != 0) {
               if (fieldIndex != 1) {
                  if (fieldIndex == 2) {
                     mappings = (ArrayList) compositeInput.decodeField(descriptor, 2, (ValueSerializer) childSerializers[2].getValue(), mappings);
                     seenFields |= 4;
                  } else {
                     FieldErrors.unknownField(fieldIndex);
                     return null;
                  }
               } else {
                  name = (String) compositeInput.decodeNullableField(descriptor, 1, StringCodec.INSTANCE, name);
                  seenFields |= 2;
               }
            } else {
               index = (Integer) compositeInput.decodeNullableField(descriptor, 0, IntCodec.INSTANCE, index);
               seenFields |= 1;
            }
         } else {
            readingFields = false;
         }
      }

      compositeInput.endStructure(descriptor);
      MappingFile mappingFile = new MappingFile();
      // Fields that were never read get defaults: null for index and name, and a fresh empty list
      // for mappings.
      if ((seenFields & 1) == 0) {
         mappingFile.index = null;
      } else {
         mappingFile.index = index;
      }

      if ((seenFields & 2) == 0) {
         mappingFile.name = null;
      } else {
         mappingFile.name = name;
      }

      if ((seenFields & 4) == 0) {
         mappingFile.mappings = new ArrayList();
      } else {
         mappingFile.mappings = mappings;
      }
      return mappingFile;
   }

   @Override
   public final ValueSerializer[] childSerializers() {
      LazyValue[] childSerializers = MappingFile.childSerializers;
      // The order must match the descriptor. Index and name are nullable, and mappings uses
      // MappingFile's list serializer.
      return new ValueSerializer[]{PopupLayout.nullable(IntCodec.INSTANCE), PopupLayout.nullable(StringCodec.INSTANCE), (ValueSerializer) childSerializers[2].getValue()};
   }

   @Override
   public final Descriptor descriptor() {
      return descriptor;
   }
}
