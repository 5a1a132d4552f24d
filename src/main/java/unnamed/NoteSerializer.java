/*
 * Serializer for Note that describes it as a structure named "notes" with two int elements:
 * dest_id at index 0 and seq_id at index 1. The static block creates the single INSTANCE and a
 * descriptor that refers back to it. serialize, deserialize and childSerializers all depend on
 * that element order. Decoding reads element indices until the decoder returns -1 and records
 * which fields appeared in a bitmask, which is passed to the Note constructor.
 */
package unnamed;

public final class NoteSerializer implements StructSerializer {
    public static final NoteSerializer INSTANCE;
    private static final Descriptor descriptor;
    static {
        NoteSerializer serializer = new NoteSerializer();
        INSTANCE = serializer;
        PluginSerialDescriptor pluginDescriptor = new PluginSerialDescriptor("notes", serializer, 2);
        pluginDescriptor.addElement("dest_id", false);
        pluginDescriptor.addElement("seq_id", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public void serialize(ModelEncoder encoder, Object any) {
        Note note = (Note) any;
        // getClass() is called only for its null check: a null value throws NullPointerException
        // before the structure is begun.
        note.getClass();
        Descriptor desc = descriptor;
        ModelEncoder structure = encoder.beginStructure(desc);
        int destId = note.destId;
        structure.encodeIntElement(0, destId, desc);
        int seqId = note.seqId;
        structure.encodeIntElement(1, seqId, desc);
        structure.endStructure(desc);
    }

    @Override
    public Object deserialize(ModelDecoder decoder) {
        Descriptor desc = descriptor;
        StructureDecoder structure = decoder.beginStructure(desc);
        // The loop runs until the end marker; fields may arrive in any order, and a repeated index
        // simply overwrites the earlier value.
        int running = 1;
        int destId = 0;
        // Bit 1 records dest_id and bit 2 records seq_id. For example, input holding only seq_id 7
        // yields mask 2, destId 0 and seqId 7.
        int mask = 0;
        int seqId = 0;

        while (running != 0) {
            int index = structure.decodeElementIndex(desc);

            // -1 marks the end of the encoded elements and stops the loop.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0 or 1 makes deserialize throw.
                        Logger2.unknownField(index);
                        throw new IllegalArgumentException("Unknown element index " + index);
                    }

                    seqId = structure.decodeIntElement(desc, 1);
                    mask |= 2;
                } else {
                    destId = structure.decodeIntElement(desc, 0);
                    mask |= 1;
                }
            } else {
                running = 0;
            }
        }

        // endStructure runs only after a normal end of the loop; an unknown index throws before it
        // is reached.
        structure.endStructure(desc);
        return new Note(mask, destId, seqId);
    }

    @Override
    public FieldSerializer[] childSerializers() {
        // One int serializer per element, listed in descriptor index order.
        FieldSerializer[] serializers = new FieldSerializer[] {
                IntFieldSerializer.INSTANCE,
                IntFieldSerializer.INSTANCE
        };
        return serializers;
    }

    @Override
    public Descriptor getDescriptor() {
        return descriptor;
    }
}
