package unnamed;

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
            final int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    Logger2.reportUnknownField(index);
                    return null;
                }
                slots = (List) composite.decodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), slots);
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
        final Encoder composite = encoder.beginStructure(descriptor);
        composite.encodeSerializableElement(descriptor, 0, (KSerializer) ArrangerModelFile7.childSerializers[0].getValue(), model.slots);
        composite.endStructure(descriptor);
    }
    
    public ArrangerModelFileSerializer() {
    }
    
    static {
        INSTANCE = new ArrangerModelFileSerializer();
        final PluginSerialDescriptor pluginDescriptor = new PluginSerialDescriptor("com.sellavo.seqvence.data.project.persist_model.ArrangerModelFile7", ArrangerModelFileSerializer.INSTANCE, 1);
        pluginDescriptor.addElement("slots", false);
        descriptor = pluginDescriptor;
    }
}
