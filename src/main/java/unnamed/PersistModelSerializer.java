/*
 * Reads and writes a PersistModel with kotlinx.serialization as a structure of eight nullable,
 * optional elements. A descriptor built once in the static block names the elements by index 0 to
 * 7, and deserialize, serialize and childSerializers all follow that order. Decoding reads
 * elements in whatever order the input gives, records which ones it saw, and leaves any absent
 * element's field null. Encoding writes an element when the format asks for defaults or the field
 * is non-null.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class PersistModelSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so it is already set when passed to the descriptor.
     */
    public static final PersistModelSerializer INSTANCE = new PersistModelSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Element names and their order define the wire format; passing true to addElement marks
        // each element optional, so input may leave any of them out.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.sellavo.seqvence.data.project.persist_model.EngineNameFile6", INSTANCE, 8);
        builder.addElement("moduleId", true);
        builder.addElement("base", true);
        builder.addElement("defined", true);
        builder.addElement("current", true);
        builder.addElement("colorIndex", true);
        builder.addElement("colorVariant", true);
        builder.addElement("startNote", true);
        builder.addElement("currPresetPath", true);
        descriptor = builder;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean readMore = true;
        // Bit i is set once element i is read; for example, input holding only moduleId and
        // startNote ends with seen = 1 | 64 = 65.
        int seen = 0;
        Integer moduleId = null;
        String base = null;
        Boolean defined = null;
        String current = null;
        Integer colorIndex = null;
        Integer colorVariant = null;
        Integer startNote = null;
        String currPresetPath = null;
        while (readMore) {
            // The decoder returns -1 when no elements are left, which ends the loop.
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    readMore = false;
                    break;
                case 0:
                    // The value decoded so far is passed in; if a key appears twice, the later
                    // value is kept.
                    moduleId = input.decodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, moduleId);
                    seen |= 1;
                    break;
                case 1:
                    base = input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, base);
                    seen |= 2;
                    break;
                case 2:
                    defined = input.decodeNullableSerializableElement(desc, 2, BooleanSerializer.INSTANCE, defined);
                    seen |= 4;
                    break;
                case 3:
                    current = input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, current);
                    seen |= 8;
                    break;
                case 4:
                    colorIndex = input.decodeNullableSerializableElement(desc, 4, IntSerializer.INSTANCE, colorIndex);
                    seen |= 16;
                    break;
                case 5:
                    colorVariant = input.decodeNullableSerializableElement(desc, 5, IntSerializer.INSTANCE, colorVariant);
                    seen |= 32;
                    break;
                case 6:
                    startNote = input.decodeNullableSerializableElement(desc, 6, IntSerializer.INSTANCE, startNote);
                    seen |= 64;
                    break;
                case 7:
                    currPresetPath = input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, currPresetPath);
                    seen |= 128;
                    break;
                // An index outside 0..7 is an unknown field.
                default:
                    throw new UnknownFieldException(index);
            }
        }

        // Must follow the loop to finish the structure the decoder opened.
        input.endStructure(desc);
        PersistModel model = new PersistModel();
        // An element absent from the input leaves its field null.
        if ((seen & 1) == 0) {
            model.moduleId = null;
        } else {
            model.moduleId = moduleId;
        }

        if ((seen & 2) == 0) {
            model.base = null;
        } else {
            model.base = base;
        }

        if ((seen & 4) == 0) {
            model.defined = null;
        } else {
            model.defined = defined;
        }

        if ((seen & 8) == 0) {
            model.current = null;
        } else {
            model.current = current;
        }

        if ((seen & 16) == 0) {
            model.colorIndex = null;
        } else {
            model.colorIndex = colorIndex;
        }

        if ((seen & 32) == 0) {
            model.colorVariant = null;
        } else {
            model.colorVariant = colorVariant;
        }

        if ((seen & 64) == 0) {
            model.startNote = null;
        } else {
            model.startNote = startNote;
        }

        if ((seen & 128) == 0) {
            model.currPresetPath = null;
        } else {
            model.currPresetPath = currPresetPath;
        }

        return model;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // A value that is not a PersistModel fails this cast.
        PersistModel model = (PersistModel) value;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // When shouldEncodeElementDefault is true every element is written, nulls included; otherwise null fields are
        // omitted and decode back to null.
        if (output.shouldEncodeElementDefault(desc, 0) || model.moduleId != null) {
            output.encodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, model.moduleId);
        }

        if (output.shouldEncodeElementDefault(desc, 1) || model.base != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, model.base);
        }

        if (output.shouldEncodeElementDefault(desc, 2) || model.defined != null) {
            output.encodeNullableSerializableElement(desc, 2, BooleanSerializer.INSTANCE, model.defined);
        }

        if (output.shouldEncodeElementDefault(desc, 3) || model.current != null) {
            output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, model.current);
        }

        if (output.shouldEncodeElementDefault(desc, 4) || model.colorIndex != null) {
            output.encodeNullableSerializableElement(desc, 4, IntSerializer.INSTANCE, model.colorIndex);
        }

        if (output.shouldEncodeElementDefault(desc, 5) || model.colorVariant != null) {
            output.encodeNullableSerializableElement(desc, 5, IntSerializer.INSTANCE, model.colorVariant);
        }

        if (output.shouldEncodeElementDefault(desc, 6) || model.startNote != null) {
            output.encodeNullableSerializableElement(desc, 6, IntSerializer.INSTANCE, model.startNote);
        }

        if (output.shouldEncodeElementDefault(desc, 7) || model.currPresetPath != null) {
            output.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, model.currPresetPath);
        }

        // Closes the structure opened by beginStructure.
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One nullable serializer per element, in the same order as the descriptor's indices.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
