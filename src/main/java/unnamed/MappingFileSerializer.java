/*
 * Encodes and decodes a MappingFile as a structure with three elements: a nullable integer index,
 * a nullable string name and a list of mappings whose serializer is taken lazily from
 * MappingFile.childSerializers. INSTANCE and the descriptor are built once in the static block,
 * and the element order set there fixes the indexes 0, 1 and 2 used everywhere below. serialize
 * leaves out an element that still holds its default (null, null or an empty list) unless the
 * format asks for defaults. deserialize accepts elements in any order and gives absent ones those
 * same defaults.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.ArrayList;

public final class MappingFileSerializer implements GeneratedSerializer {
   public static final MappingFileSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      MappingFileSerializer serializer = new MappingFileSerializer();
      INSTANCE = serializer;
      // Each element is added with the optional flag set, so input may leave any of them out.
      PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.sellavo.seqvence.data.project.persist_model.AuroraMappingFile7", serializer, 3);
      elements.addElement("index", true);
      elements.addElement("name", true);
      elements.addElement("mappings", true);
      descriptor = elements;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      MappingFile self = (MappingFile)value;
      self.getClass();
      ArrayList mappings = self.mappings;
      String name = self.name;
      Integer index = self.index;
      SerialDescriptor descriptor = MappingFileSerializer.descriptor;
      CompositeEncoder compositeOutput = encoder.beginStructure(descriptor);
      Lazy[] childSerializers = MappingFile.childSerializers;
      if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || index != null) {
         compositeOutput.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, index);
      }

      if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || name != null) {
         compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, name);
      }

      // ArrayList.equals compares contents, so an empty mappings list counts as the default and is
      // skipped unless defaults are forced.
      if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || !new java.util.ArrayList().equals(mappings)) {
         compositeOutput.encodeSerializableElement(descriptor, 2, (KSerializer)childSerializers[2].getValue(), mappings);
      }

      compositeOutput.endStructure(descriptor);
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = MappingFileSerializer.descriptor;
      CompositeDecoder compositeInput = decoder.beginStructure(descriptor);
      Lazy[] childSerializers = MappingFile.childSerializers;
      boolean readingFields = true;
      // Bit mask of the elements seen so far: 1 for index, 2 for name and 4 for mappings. It
      // decides below which fields get their defaults.
      int seenFields = 0;
      Integer index = null;
      String name = null;
      ArrayList mappings = null;
      while (readingFields) {
         int fieldIndex = compositeInput.decodeElementIndex(descriptor);
         // A result of -1 means the decoder has no more elements, which ends the loop.
         if (fieldIndex != -1) {
            if (fieldIndex != 0) {
               if (fieldIndex != 1) {
                  if (fieldIndex == 2) {
                     mappings = compositeInput.decodeSerializableElement(descriptor, 2, (KSerializer) childSerializers[2].getValue(), mappings);
                     seenFields |= 4;
                  } else {
                     // Any index outside 0 to 2 aborts decoding.
                     throw new UnknownFieldException(fieldIndex);
                  }
               } else {
                  name = compositeInput.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, name);
                  seenFields |= 2;
               }
            } else {
               index = compositeInput.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, index);
               seenFields |= 1;
            }
         } else {
            readingFields = false;
         }
      }

      compositeInput.endStructure(descriptor);
      MappingFile mappingFile = new MappingFile();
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

      // Example: input holding only a name sets just bit 2, so index stays null and mappings
      // becomes a new empty list instead of null.
      if ((seenFields & 4) == 0) {
         mappingFile.mappings = new ArrayList();
      } else {
         mappingFile.mappings = mappings;
      }
      return mappingFile;
   }

   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] childSerializers = MappingFile.childSerializers;
      // This array must follow the descriptor's element order. Index and name are wrapped as
      // nullable to match their nullable encoding.
      return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer) childSerializers[2].getValue()};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
