/*
 * Converts a ProjectFile to and from kotlinx.serialization's structured form as 11 elements,
 * indexed 0 to 10. Seven are nullable numbers, three are lists and one is a nullable extras
 * object. serialize writes an element only when the format asks for defaults or the value differs
 * from its default, which is null or an empty list. deserialize accepts elements in any order,
 * records which ones it saw in a bit mask, and fills the unseen ones with those same defaults. The
 * list serializers come lazily from ProjectFile.serializers at indexes 7 to 9.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ModelFile5Serializer implements GeneratedSerializer {

  /**
   * This is declared before the static block, so it is already set when the descriptor is built
   * with it.
   */
  public static final ModelFile5Serializer INSTANCE = new ModelFile5Serializer();

  /**
   * Built once in the static block. Its element order fixes the indexes that serialize,
   * deserialize and childSerializers must all use.
   */
  private static final SerialDescriptor descriptor;

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    // Any value that is not a ProjectFile makes this cast throw ClassCastException.
    ProjectFile obj = (ProjectFile) value;
    ExtrasFile5 extras = obj.extras;
    ArrayList engineNames = obj.engineNames;
    ArrayList engineCounters = obj.engineCounters;
    ArrayList tracks = obj.tracks;
    Integer scaleType = obj.scaleType;
    Integer scaleKey = obj.scaleKey;
    Integer subdivision = obj.subdivision;
    Integer denominator = obj.denominator;
    Integer numerator = obj.numerator;
    Double tempo = obj.tempo;
    Integer version = obj.version;
    CompositeEncoder output = encoder.beginStructure(descriptor);
    // These lazy serializers are indexed like the descriptor; only slots 7 to 9 are read.
    Lazy[] childSerializers = ProjectFile.serializers;

    // A null version is left out unless the format forces defaults, and deserialize turns a
    // missing element back into null, so a round trip keeps it.
    if (output.shouldEncodeElementDefault(descriptor, 0)
        || version != null) {
      output.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, version);
    }

    if (output.shouldEncodeElementDefault(descriptor, 1)
        || tempo != null) {
      output.encodeNullableSerializableElement(descriptor, 1, DoubleSerializer.INSTANCE, tempo);
    }

    if (output.shouldEncodeElementDefault(descriptor, 2)
        || numerator != null) {
      output.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, numerator);
    }

    if (output.shouldEncodeElementDefault(descriptor, 3)
        || denominator != null) {
      output.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, denominator);
    }

    if (output.shouldEncodeElementDefault(descriptor, 4)
        || subdivision != null) {
      output.encodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, subdivision);
    }

    if (output.shouldEncodeElementDefault(descriptor, 5)
        || scaleKey != null) {
      output.encodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, scaleKey);
    }

    if (output.shouldEncodeElementDefault(descriptor, 6)
        || scaleType != null) {
      output.encodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, scaleType);
    }

    // For lists the default is an empty list, so an empty tracks list is skipped unless defaults
    // are forced. A null list is not equal to an empty one, so it goes on to the serializer.
    if (output.shouldEncodeElementDefault(descriptor, 7)
        || !new ArrayList().equals(tracks)) {
      output.encodeSerializableElement(descriptor, 7, (KSerializer) childSerializers[7].getValue(), tracks);
    }

    if (output.shouldEncodeElementDefault(descriptor, 8)
        || !new ArrayList().equals(engineCounters)) {
      output
          .encodeSerializableElement(descriptor, 8, (KSerializer) childSerializers[8].getValue(), engineCounters);
    }

    if (output.shouldEncodeElementDefault(descriptor, 9)
        || !new ArrayList().equals(engineNames)) {
      output.encodeSerializableElement(descriptor, 9, (KSerializer) childSerializers[9].getValue(), engineNames);
    }

    if (output.shouldEncodeElementDefault(descriptor, 10)
        || extras != null) {
      // A null extras is skipped here unless defaults are forced, just like the numeric fields.
      output.encodeNullableSerializableElement(descriptor, 10, ExtrasFile5.Companion.serializer(), extras);
    }

    // This closes the structure opened above and must run even when every element was skipped.
    output.endStructure(descriptor);
  }

  @Override
  public Object deserialize(Decoder decoder) {
    SerialDescriptor descriptor = ModelFile5Serializer.descriptor;
    CompositeDecoder input = decoder.beginStructure(descriptor);
    Lazy[] childSerializers = ProjectFile.serializers;
    // Bit i is set once element i has been read. For example, input holding only tempo and tracks
    // leaves flags = 0b10000010 (130).
    int flags = 0;

    Integer version = null,
            numerator = null,
            denominator = null,
            subdivision = null,
            scaleType = null,
            scaleKey = null;

    Double tempo = null;

    ArrayList tracks = null,
            engineCounters = null,
            engineNames = null;

    ExtrasFile5 extras = null;

    // The loop runs until decodeElementIndex returns -1 (DECODE_DONE). Elements may arrive in any
    // order, and a repeated element overwrites the earlier read.
    for (boolean notDone = true; notDone;) {
      int index = input.decodeElementIndex(descriptor);
      switch (index) {
        case 0 -> {
          // The current value is passed back as the previous value, as the decoder API expects for
          // repeated elements.
          version = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, version);
          flags |= 1;
        }
        case 1 -> {
          tempo = input.decodeNullableSerializableElement(descriptor, 1, DoubleSerializer.INSTANCE, tempo);
          flags |= 0b10;
        }
        case 2 -> {
          numerator = input.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, numerator);
          flags |= 0b100;
        }
        case 3 -> {
          denominator = input
              .decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, denominator);
          flags |= 0b1000;
        }
        case 4 -> {
          subdivision = input
              .decodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, subdivision);
          flags |= 0b10000;
        }
        case 5 -> {
          scaleKey = input.decodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, scaleKey);
          flags |= 0b100000;
        }
        case 6 -> {
          scaleType = input.decodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, scaleType);
          flags |= 0b1000000;
        }
        case 7 -> {
          tracks = input.decodeSerializableElement(descriptor, 7, (KSerializer) childSerializers[7].getValue(), tracks);
          flags |= 0b10000000;
        }
        case 8 -> {
          engineCounters = input.decodeSerializableElement(descriptor, 8, (KSerializer) childSerializers[8].getValue(), engineCounters);
          flags |= 0b100000000;
        }
        case 9 -> {
          engineNames = input.decodeSerializableElement(descriptor, 9, (KSerializer) childSerializers[9].getValue(), engineNames);
          flags |= 0b1000000000;
        }
        case 10 -> {
          extras = input.decodeNullableSerializableElement(descriptor, 10, ExtrasFile5.Companion.serializer(), extras);
          flags |= 0b10000000000;
        }
        case -1 -> notDone = false;
        default -> {
          // Any index other than 0 to 10 or -1 stops decoding with UnknownFieldException.
          throw new UnknownFieldException(index);
        }
      }
    }
    input.endStructure(descriptor);
    // Every field is assigned below, so the constructor's own defaults never survive decoding.
    ProjectFile obj = new ProjectFile();

    // An unseen numeric element becomes null, the same value serialize leaves out.
    if ((flags & 1) == 0) {
      obj.version = null;
    } else {
      obj.version = version;
    }

    if ((flags & 0b10) == 0) {
      obj.tempo = null;
    } else {
      obj.tempo = tempo;
    }

    if ((flags & 0b100) == 0) {
      obj.numerator = null;
    } else {
      obj.numerator = numerator;
    }

    if ((flags & 0b1000) == 0) {
      obj.denominator = null;
    } else {
      obj.denominator = denominator;
    }

    if ((flags & 0b10000) == 0) {
      obj.subdivision = null;
    } else {
      obj.subdivision = subdivision;
    }

    if ((flags & 0b100000) == 0) {
      obj.scaleKey = null;
    } else {
      obj.scaleKey = scaleKey;
    }

    if ((flags & 0b1000000) == 0) {
      obj.scaleType = null;
    } else {
      obj.scaleType = scaleType;
    }

    // Each unseen list gets its own fresh empty list, so decoded objects never share a default
    // list.
    if ((flags & 0b10000000) == 0) {
      obj.tracks = new ArrayList();
    } else {
      obj.tracks = tracks;
    }

    if ((flags & 0b100000000) == 0) {
      obj.engineCounters = new ArrayList();
    } else {
      obj.engineCounters = engineCounters;
    }

    if ((flags & 0b1000000000) == 0) {
      obj.engineNames = new ArrayList();
    } else {
      obj.engineNames = engineNames;
    }

    // The extras bit, 0b10000000000 (1024), is the last of the 11 flags, and both branches return
    // the finished object.
    if ((flags & 0b10000000000) == 0) {
      obj.extras = null;
      return obj;
    } else {
      obj.extras = extras;
      return obj;
    }
  }

  @Override
  public KSerializer[] childSerializers() {
    Lazy[] serializers = ProjectFile.serializers;
    // Slots must follow the descriptor's element order, index 0 to 10.
    Object[] result = new KSerializer[11];
    // The nullable wrappers match the nullable element calls in serialize and deserialize.
    result[0] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
    result[1] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
    result[2] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
    result[3] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
    result[4] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
    result[5] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
    result[6] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
    // The list serializers are used unwrapped, matching the non-nullable list element calls.
    result[7] = serializers[7].getValue();
    result[8] = serializers[8].getValue();
    result[9] = serializers[9].getValue();
    result[10] = BuiltinSerializersKt.getNullable(ExtrasFile5.Companion.serializer());
    return (KSerializer[]) result;
  }

  static {
    // The order of the addElement calls defines indexes 0 to 10. Passing true marks each element
    // optional, so any of them may be missing from the input.
    PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.sellavo.seqvence.data.project.persist_model.ModelFile5", INSTANCE, 11);
    serialDescriptor.addElement("version", true);
    serialDescriptor.addElement("tempo", true);
    serialDescriptor.addElement("numerator", true);
    serialDescriptor.addElement("denominator", true);
    serialDescriptor.addElement("subdivision", true);
    serialDescriptor.addElement("scaleKey", true);
    serialDescriptor.addElement("scaleType", true);
    serialDescriptor.addElement("tracks", true);
    serialDescriptor.addElement("engineCounters", true);
    serialDescriptor.addElement("engineNames", true);
    serialDescriptor.addElement("extras", true);
    descriptor = serialDescriptor;
  }
}
