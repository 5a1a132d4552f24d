/*
 * Writes and reads a CombPatternFile7 through kotlinx.serialization's generated-serializer
 * contract, around one descriptor built once in the static block. serialize skips each nullable
 * field while it is null, and the list while it equals an empty ArrayList, unless the encoder asks
 * for defaults. deserialize starts from a new object with an empty list and fills its fields in
 * whatever order the decoder reports element indices. The element serializers come from
 * CombPatternFile7.childSerializers, whose slot 4 gives the list's serializer lazily.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of CombPatternFile7 (a pattern of a version 7 project file): isUsed, name,
 * notesSequenceId, notesDestId and automationInfos, all optional; an absent list reads as empty.
 */
public final class CombPatternFile7Serializer implements GeneratedSerializer<CombPatternFile7> {
    public static final CombPatternFile7Serializer INSTANCE = new CombPatternFile7Serializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count 5 has to match the five addElement calls and the indices 0 to 4 used
        // in serialize, deserialize and childSerializers.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.sellavo.seqvence.data.project.persist_model.CombPatternFile7", INSTANCE, 5);
        // The true flag marks the element optional, so input without it still decodes and the
        // field keeps its starting value.
        builder.addElement("isUsed", true);
        builder.addElement("name", true);
        builder.addElement("notesSequenceId", true);
        builder.addElement("notesDestId", true);
        builder.addElement("automationInfos", true);
        descriptor = builder;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, CombPatternFile7 value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        Lazy[] children = CombPatternFile7.childSerializers;
        // For example, with defaults off an isUsed of null writes nothing for element 0, while an
        // isUsed of false is non-null and is written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.isUsed != null) {
            output.encodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, value.isUsed);
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.name);
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.notesSequenceId != null) {
            output.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, value.notesSequenceId);
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.notesDestId != null) {
            output.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, value.notesDestId);
        }
        // Comparing against a new empty ArrayList leaves any empty list out of the output, and
        // reading that output back gives the same empty list that deserialize presets.
        if (output.shouldEncodeElementDefault(descriptor, 4) || !new ArrayList().equals(value.automationInfos)) {
            output.encodeSerializableElement(descriptor, 4, (KSerializer) children[4].getValue(), value.automationInfos);
        }
        output.endStructure(descriptor);
    }

    @Override
    public CombPatternFile7 deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] children = CombPatternFile7.childSerializers;
        CombPatternFile7 result = new CombPatternFile7();
        // The preset list is also passed as the previous value when element 4 is decoded.
        result.automationInfos = new ArrayList();
        while (true) {
            // Indices come in input order, not 0 to 4; DECODE_DONE ends the loop, and any index
            // the switch does not list throws UnknownFieldException.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    input.endStructure(descriptor);
                    return result;
                case 0:
                    result.isUsed = input.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, result.isUsed);
                    break;
                case 1:
                    result.name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, result.name);
                    break;
                case 2:
                    result.notesSequenceId = input.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, result.notesSequenceId);
                    break;
                case 3:
                    result.notesDestId = input.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, result.notesDestId);
                    break;
                case 4:
                    result.automationInfos = input.decodeSerializableElement(descriptor, 4, (KSerializer) children[4].getValue(), result.automationInfos);
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
    }

    @Override
    public KSerializer[] childSerializers() {
        // The order follows the descriptor: nullable Boolean, String, Int and Int, then the list
        // serializer shared through slot 4 of CombPatternFile7.childSerializers.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                (KSerializer) CombPatternFile7.childSerializers[4].getValue()};
    }
}
