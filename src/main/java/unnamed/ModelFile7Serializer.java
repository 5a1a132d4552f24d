/*
 * Converts ModelFile7 objects to and from kotlinx.serialization formats through a fixed descriptor
 * of fourteen optional elements. serialize writes an element only when the format asks for
 * defaults or the value differs from its default: null for nullable fields, an empty list for list
 * fields. deserialize takes elements in whatever order decodeElementIndex reports them, records
 * which ones appeared in a bitmask and gives every absent one that default. All three serializer
 * methods rely on the element order fixed in the static initializer, and list elements take their
 * serializers from the lazy array ModelFile7.childSerializers.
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

public final class ModelFile7Serializer implements GeneratedSerializer {

    /**
     * Created before the descriptor because the descriptor is built with a reference to this
     * serializer.
     */
    public static final ModelFile7Serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        var serializer = new ModelFile7Serializer();
        INSTANCE = serializer;
        // Element indices follow addElement order, from version at 0 to auroraMappings at 13. The
        // numeric indices in serialize, deserialize and childSerializers, and the bit positions in
        // deserialize, must all stay in this order. The true argument marks each element optional,
        // so input that lacks it still decodes.
        var builder = new PluginGeneratedSerialDescriptor("com.sellavo.seqvence.data.project.persist_model.ModelFile7" , serializer,  14);
        builder.addElement( "version", true);
        builder.addElement( "tempo", true);
        builder.addElement( "numerator", true);
        builder.addElement( "denominator", true);
        builder.addElement( "subdivision", true);
        builder.addElement( "scaleKey", true);
        builder.addElement( "scaleType", true);
        builder.addElement( "simpleUiModules", true);
        builder.addElement( "drumsAffinityModules", true);
        builder.addElement( "combModel", true);
        builder.addElement( "arrModel", true);
        builder.addElement( "tracksProps", true);
        builder.addElement( "projectCurrPath", true);
        builder.addElement( "auroraMappings", true);
        descriptor = builder;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ModelFile7 model = (ModelFile7) value;
        // Throws NullPointerException when value is null, before any output is started.
        model.getClass();
        String projectCurrPath = model.projectCurrPath;
        ArrayList tracksProps = model.tracksProps;
        ArrayList drumsAffinityModules = model.drumsAffinityModules;
        ArrayList simpleUiModules = model.simpleUiModules;
        SerialDescriptor descriptor = ModelFile7Serializer.descriptor;
        // Every element is written through this composite encoder, which is closed by the
        // endStructure call at the end of the method.
        CompositeEncoder output = encoder.beginStructure(descriptor);
        Lazy[] childSerializers = ModelFile7.childSerializers;

        // Nullable Int fields default to null, so a null one is skipped unless the format asks to
        // encode defaults. For example, with version 3 and tempo null, only version is written
        // under a format that omits defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || model.version != null) {
            output.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, model.version);
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || model.tempo != null) {
            output.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, model.tempo);
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || model.numerator != null) {
            output.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, model.numerator);
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || model.denominator != null) {
            output.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, model.denominator);
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || model.subdivision != null) {
            output.encodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, model.subdivision);
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || model.scaleKey != null) {
            output.encodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, model.scaleKey);
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || model.scaleType != null) {
            output.encodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, model.scaleType);
        }
        // List fields default to an empty list, so a list that equals an empty ArrayList is
        // skipped unless defaults are requested; by List.equals, any empty list counts. The
        // serializer comes from the lazy at the same index, and getValue builds it on first use.
        if (output.shouldEncodeElementDefault(descriptor, 7) || !new java.util.ArrayList().equals(simpleUiModules)) {
            output.encodeSerializableElement(descriptor, 7, (KSerializer) childSerializers[7].getValue(), simpleUiModules);
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || !new java.util.ArrayList().equals(drumsAffinityModules)) {
            output.encodeSerializableElement(descriptor, 8, (KSerializer) childSerializers[8].getValue(), drumsAffinityModules);
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || model.combModel != null) {
            // The two nested models use their own serializers, written as nullable here.
            // childSerializers must name the same serializers at indices 9 and 10.
            output.encodeNullableSerializableElement(descriptor, 9, CombModel.Companion.serializer(), model.combModel);
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || model.arrModel != null) {
            output.encodeNullableSerializableElement(descriptor, 10, ArrangerModelFileSerializer.INSTANCE, model.arrModel);
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || !new java.util.ArrayList().equals(tracksProps)) {
            output.encodeSerializableElement(descriptor, 11, (KSerializer) childSerializers[11].getValue(), tracksProps);
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || projectCurrPath != null) {
            output.encodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, projectCurrPath);
        }
        // Reads the field directly from the model, whereas the other list fields were copied into
        // locals above; the result is the same.
        if (output.shouldEncodeElementDefault(descriptor, 13) || !new java.util.ArrayList().equals(model.auroraMappings)) {
            output.encodeSerializableElement(descriptor, 13, (KSerializer) childSerializers[13].getValue(), model.auroraMappings);
        }
        // Closes the structure opened above with the same descriptor.
        output.endStructure(descriptor);
    }


    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ModelFile7Serializer.descriptor;
        // Decoding mirrors serialize: each decoded value is held in a local until the loop ends,
        // then copied into a new ModelFile7.
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // The lazy array from ModelFile7 supplies the list serializers for indices 7, 8, 11 and
        // 13.
        Lazy[] childSerializers = ModelFile7.childSerializers;
        ArrayList tracksProps = null;
        ArrangerModelFile7 arrModel = null;
        CombModel combModel = null;
        ArrayList drumsAffinityModules = null;
        String projectCurrPath = null;
        // Bitmask of elements actually read, where bit n is set when element n was decoded.
        // Fourteen bits are used, from 0x1 for version up to 0x2000 for auroraMappings.
        int i = 0;
        ArrayList auroraMappings = null;
        Integer tempo = null ;
        Integer numerator = null;
        Integer denominator = null ;
        Integer subdivision = null ;
        Integer scaleKey = null;
        Integer scaleType = null;
        ArrayList simpleUiModules = null;
        Integer version = null;
        boolean decoding = true;
        while (decoding) {
            // Returns the index of the next element in the input, or -1
            // (CompositeDecoder.DECODE_DONE) once no elements remain. Elements may arrive in any
            // order the format chooses.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    decoding = false;
                    break;
                }
                case 0: {
                    version = composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, version);
                    // A value decoded as null still sets the bit; for nullable fields this gives
                    // the same result as an absent element.
                    i |= 0x1;
                    break;
                }
                case 1: {
                    tempo = composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, tempo);
                    i |= 0x2;
                    break;
                }
                case 2: {
                    numerator = composite.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, numerator);
                    i |= 0x4;
                    break;
                }
                case 3: {
                    denominator = composite.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, denominator);
                    i |= 0x8;
                    break;
                }
                case 4: {
                    subdivision = composite.decodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, subdivision);
                    i |= 0x10;
                    break;
                }
                case 5: {
                    scaleKey = composite.decodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, scaleKey);
                    i |= 0x20;
                    break;
                }
                case 6: {
                    scaleType = composite.decodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, scaleType);
                    i |= 0x40;
                    break;
                }
                case 7: {
                    // List elements use the lazy serializer at the same index as in serialize, so
                    // both directions read and write the same list form.
                    simpleUiModules = composite.decodeSerializableElement(descriptor, 7, (KSerializer) childSerializers[7].getValue(), simpleUiModules);
                    i |= 0x80;
                    break;
                }
                case 8: {
                    drumsAffinityModules = composite.decodeSerializableElement(descriptor, 8, (KSerializer) childSerializers[8].getValue(), drumsAffinityModules);
                    i |= 0x100;
                    break;
                }
                case 9: {
                    combModel = composite.decodeNullableSerializableElement(descriptor, 9, CombModel.Companion.serializer(), combModel);
                    i |= 0x200;
                    break;
                }
                case 10: {
                    arrModel = composite.decodeNullableSerializableElement(descriptor, 10, ArrangerModelFileSerializer.INSTANCE, arrModel);
                    i |= 0x400;
                    break;
                }
                case 11: {
                    tracksProps = composite.decodeSerializableElement(descriptor, 11, (KSerializer) childSerializers[11].getValue(), tracksProps);
                    i |= 0x800;
                    break;
                }
                case 12: {
                    projectCurrPath = composite.decodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, projectCurrPath);
                    i |= 0x1000;
                    break;
                }
                case 13: {
                    auroraMappings = composite.decodeSerializableElement(descriptor, 13, (KSerializer) childSerializers[13].getValue(), auroraMappings);
                    i |= 0x2000;
                    break;
                }
                default: {
                    // Any index outside 0 to 13, other than -1, aborts decoding with
                    // UnknownFieldException carrying that index.
                    throw new UnknownFieldException(index);
                }
            }
        }
        // Closes the structure after the last element; the object is assembled only after this
        // call.
        composite.endStructure(descriptor);
        ModelFile7 result = new ModelFile7();
        // Each absent element gets its default instead of the local. Example: input holding only
        // tempo 120 and tracksProps gives i = 0x2 | 0x800 = 0x802. The result has tempo 120 and
        // the decoded tracksProps, while version and the other nullable fields are null and the
        // other lists are new empty lists.
        if ((i & 1) == 0) {
            result.version = null;
        } else {
            result.version = version;
        }
        if ((i & 2) == 0) {
            result.tempo = null;
        } else {
            result.tempo = tempo;
        }
        if ((i & 4) == 0) {
            result.numerator = null;
        } else {
            result.numerator = numerator;
        }
        if ((i & 8) == 0) {
            result.denominator = null;
        } else {
            result.denominator = denominator;
        }
        if ((i & 16) == 0) {
            result.subdivision = null;
        } else {
            result.subdivision = subdivision;
        }
        if ((i & 32) == 0) {
            result.scaleKey = null;
        } else {
            result.scaleKey = scaleKey;
        }
        if ((i & 64) == 0) {
            result.scaleType = null;
        } else {
            result.scaleType = scaleType;
        }
        if ((i & 128) == 0) {
            // Each result gets its own fresh empty list, so a defaulted list is never shared
            // between instances.
            result.simpleUiModules = new ArrayList<>();
        } else {
            result.simpleUiModules = simpleUiModules;
        }
        if ((i & 256) == 0) {
            result.drumsAffinityModules = new ArrayList<>();
        } else {
            result.drumsAffinityModules = drumsAffinityModules;
        }
        if ((i & 512) == 0) {
            result.combModel = null;
        } else {
            result.combModel = combModel;
        }
        if ((i & 1024) == 0) {
            result.arrModel = null;
        } else {
            result.arrModel = arrModel;
        }
        if ((i & 2048) == 0) {
            result.tracksProps = new ArrayList<>();
        } else {
            result.tracksProps = tracksProps;
        }
        if ((i & 4096) == 0) {
            result.projectCurrPath = null;
        } else {
            result.projectCurrPath = projectCurrPath;
        }
        if ((i & 8192) == 0) {
            result.auroraMappings = new ArrayList<>();
        } else {
            result.auroraMappings = auroraMappings;
        }
        return result;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = ModelFile7.childSerializers;
        // Holds one serializer per element in descriptor index order. Nullable fields get
        // getNullable wrappers around the Int, CombModel, ArrangerModelFile and String
        // serializers, and list fields take the lazies' values; these are the same choices
        // serialize and deserialize make.
        Object[] serializers = new KSerializer[14];
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        serializers[0] = BuiltinSerializersKt.getNullable(intSerializer);
        serializers[1] = BuiltinSerializersKt.getNullable(intSerializer);
        serializers[2] = BuiltinSerializersKt.getNullable(intSerializer);
        serializers[3] = BuiltinSerializersKt.getNullable(intSerializer);
        serializers[4] = BuiltinSerializersKt.getNullable(intSerializer);
        serializers[5] = BuiltinSerializersKt.getNullable(intSerializer);
        serializers[6] = BuiltinSerializersKt.getNullable(intSerializer);
        // getValue creates the lazy list serializer if it does not exist yet.
        serializers[7] = childSerializers[7].getValue();
        serializers[8] = childSerializers[8].getValue();
        serializers[9] = BuiltinSerializersKt.getNullable(CombModel.Companion.serializer());
        serializers[10] = BuiltinSerializersKt.getNullable(ArrangerModelFileSerializer.INSTANCE);
        serializers[11] = childSerializers[11].getValue();
        serializers[12] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        serializers[13] = childSerializers[13].getValue();
        return (KSerializer[]) serializers;
    }

    @Override
    public final  SerialDescriptor getDescriptor() {
        // Returns the single static descriptor shared by all calls.
        return descriptor;
    }
}
