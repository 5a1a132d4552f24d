/*
 * A kotlinx.serialization serializer for ArrangerModelFile7, a structure with one required
 * element, slots, whose serializer comes lazily from ArrangerModelFile7.childSerializers[0].
 * serialize writes slots as element 0. deserialize reads elements until the decoder reports the
 * end, then builds the object from a bitmask of seen elements and the decoded list. The static
 * block must create INSTANCE before the descriptor, because the descriptor is given INSTANCE as
 * its serializer.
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

import java.util.List;

public final class ArrangerModelFileSerializer implements GeneratedSerializer
{
    public static final ArrangerModelFileSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return ArrangerModelFileSerializer.descriptor;
    }
    
    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = ArrangerModelFileSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        final Lazy[] serializers = ArrangerModelFile7.childSerializers;
        List slots = null;
        int reading = 1;
        int seenMask = 0;
        while (reading != 0) {
            // decodeElementIndex returns -1 once no elements remain, which ends the loop.
            final int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    // Only index 0 exists; any other index throws UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
                // The list read so far is passed as the old value, so a repeated slots element is
                // decoded against the earlier one.
                slots = composite.decodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), slots);
                // Bit 0 records that slots was present. An input without it passes mask 0 and a
                // null list to the constructor.
                seenMask = 1;
            }
            else {
                reading = 0;
            }
        }
        composite.endStructure(descriptor);
        return new ArrangerModelFile7(seenMask, slots);
    }
    
    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] { (KSerializer) ArrangerModelFile7.childSerializers[0].getValue() };
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final ArrangerModelFile7 model = (ArrangerModelFile7) o;
        final SerialDescriptor descriptor = ArrangerModelFileSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.encodeSerializableElement(descriptor, 0, (KSerializer) ArrangerModelFile7.childSerializers[0].getValue(), model.slots);
        composite.endStructure(descriptor);
    }
    
    public ArrangerModelFileSerializer() {
    }
    
    static {
        INSTANCE = new ArrangerModelFileSerializer();
        final PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.sellavo.seqvence.data.project.persist_model.ArrangerModelFile7", ArrangerModelFileSerializer.INSTANCE, 1);
        // false marks slots as not optional.
        pluginDescriptor.addElement("slots", false);
        descriptor = pluginDescriptor;
    }
}
