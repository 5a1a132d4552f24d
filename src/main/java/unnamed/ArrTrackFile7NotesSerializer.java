/*
 * Converts ArrTrackFile7Notes to and from kotlinx.serialization formats as a structure of four
 * optional, nullable elements at indices 0 to 3: destId (an Integer), then the strings destName,
 * fullName and shortName. The static initializer builds the shared descriptor once. serialize,
 * deserialize and childSerializers all address elements by the same indices, so the descriptor,
 * both methods and the child array must keep one order. A null field counts as the default: it is
 * written only when the format asks for defaults, and a missing element reads back as null.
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

public final class ArrTrackFile7NotesSerializer implements GeneratedSerializer {
    /**
     * Single shared instance; the static block creates it before the descriptor, because the
     * descriptor refers to it.
     */
    public static final ArrTrackFile7NotesSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ArrTrackFile7Notes notes = (ArrTrackFile7Notes) value;
        // Null check: getClass throws NullPointerException on a null value before any output is
        // started.
        notes.getClass();
        String shortName = notes.shortName;
        String fullName = notes.fullName;
        String destName = notes.destName;
        Integer destId = notes.destId;
        SerialDescriptor descriptor2 = descriptor;
        CompositeEncoder compositeOutput = encoder.beginStructure(descriptor2);

        // A null field is skipped unless the encoder wants defaults written, so a format that
        // drops defaults emits only the non-null fields.
        if (compositeOutput.shouldEncodeElementDefault(descriptor2, 0) || destId != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor2, 0, IntSerializer.INSTANCE, destId);
        }

        if (compositeOutput.shouldEncodeElementDefault(descriptor2, 1) || destName != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, destName);
        }

        if (compositeOutput.shouldEncodeElementDefault(descriptor2, 2) || fullName != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, fullName);
        }

        if (compositeOutput.shouldEncodeElementDefault(descriptor2, 3) || shortName != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, shortName);
        }

        compositeOutput.endStructure(descriptor2);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeInput = decoder.beginStructure(descriptor2);
        int readElementIndex;
        boolean continueRead = true;
        // Bit mask of the elements seen: 1 destId, 2 destName, 4 fullName, 8 shortName. For input
        // holding only destName and shortName it ends as 2 | 8 = 10.
        int readCount = 0;
        Object destIdValue = null;
        Object shortNameValue = null;
        Object fullNameValue = null;
        Object destNameValue = null;
        while (continueRead) {
            // -1 is CompositeDecoder.DECODE_DONE, returned when the structure has no more
            // elements; elements may arrive in any order.
            readElementIndex = compositeInput.decodeElementIndex(descriptor2);
            if (readElementIndex == -1) {
                continueRead = false;
            } else if (readElementIndex == 0) {
                // The earlier value is passed back in, so an element repeated in the input is
                // decoded with the previous result as its old value.
                destIdValue = compositeInput.decodeNullableSerializableElement(descriptor2, 0, IntSerializer.INSTANCE, destIdValue);
                readCount |= 1;
            } else if (readElementIndex == 1) {
                destNameValue = compositeInput.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, destNameValue);
                readCount |= 2;
            } else if (readElementIndex == 2) {
                fullNameValue = compositeInput.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, fullNameValue);
                readCount |= 4;
            } else {
                if (readElementIndex != 3) {
                    // Any index outside 0..3 aborts decoding instead of being skipped.
                    throw new UnknownFieldException(readElementIndex);
                }
                shortNameValue = compositeInput.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, shortNameValue);
                readCount |= 8;
            }
        }
        compositeInput.endStructure(descriptor2);
        ArrTrackFile7Notes obj = new ArrTrackFile7Notes();

        // Fields whose bit is clear were absent and become null, matching what serialize leaves
        // out for null.
        if ((readCount & 1) == 0) {
            obj.destId = null;
        } else {
            obj.destId = (Integer)destIdValue;
        }

        if ((readCount & 2) == 0) {
            obj.destName = null;
        } else {
            obj.destName = (String)destNameValue;
        }

        if ((readCount & 4) == 0) {
            obj.fullName = null;
        } else {
            obj.fullName = (String)fullNameValue;
        }

        if ((readCount & 8) == 0) {
            obj.shortName = null;
        } else {
            obj.shortName = (String)shortNameValue;
        }

        return obj;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer nullableInt = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order matches element indices 0..3, and each serializer is wrapped as nullable
        // because every field may be null.
        return new KSerializer[]{nullableInt, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        INSTANCE = new ArrTrackFile7NotesSerializer();
        // Four elements; the true flag on each marks it optional, so input may leave any of them
        // out.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.sellavo.seqvence.data.project.persist_model.ArrTrackFile7Notes", INSTANCE, 4);
        pluginDescriptor.addElement("destId", true);
        pluginDescriptor.addElement("destName", true);
        pluginDescriptor.addElement("fullName", true);
        pluginDescriptor.addElement("shortName", true);
        descriptor = pluginDescriptor;
    }
}
