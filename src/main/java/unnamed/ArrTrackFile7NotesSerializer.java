package unnamed;

/**
 * Element indices 0–3 are destId, destName, fullName and shortName. They must match the addElement
 * order in the static block and the childSerializers order.
 */
public final class ArrTrackFile7NotesSerializer implements ModelSerializer {
    public static final ArrTrackFile7NotesSerializer INSTANCE;
    private static final Descriptor descriptor;

    @Override
    public final void serialize(ModelEncoder encoder, Object value) {
        ArrTrackFile7Notes notes = (ArrTrackFile7Notes) value;
        notes.getClass();
        String shortName = notes.shortName;
        String fullName = notes.fullName;
        String destName = notes.destName;
        Integer destId = notes.destId;
        Descriptor descriptor2 = descriptor;
        ModelEncoder compositeOutput = encoder.beginStructure(descriptor2);

        // A null field is written only when the encoder asks for defaults; otherwise it is left
        // out and decodes back as null.
        if (compositeOutput.shouldEncodeDefault(descriptor2) || destId != null) {
            compositeOutput.encodeNullableElement(descriptor2, 0, IntCodec.INSTANCE, destId);
        }

        if (compositeOutput.shouldEncodeDefault(descriptor2) || destName != null) {
            compositeOutput.encodeNullableElement(descriptor2, 1, StringCodec.INSTANCE, destName);
        }

        if (compositeOutput.shouldEncodeDefault(descriptor2) || fullName != null) {
            compositeOutput.encodeNullableElement(descriptor2, 2, StringCodec.INSTANCE, fullName);
        }

        if (compositeOutput.shouldEncodeDefault(descriptor2) || shortName != null) {
            compositeOutput.encodeNullableElement(descriptor2, 3, StringCodec.INSTANCE, shortName);
        }

        compositeOutput.endStructure(descriptor2);
    }

    @Override
    public final Object deserialize(Decoder2 decoder) {
        Descriptor descriptor2 = descriptor;
        StructureDecoder compositeInput = decoder.beginStructure(descriptor2);
        int readElementIndex;
        boolean continueRead = true;
        int readCount = 0;
        Object destIdValue = null;
        Object shortNameValue = null;
        Object fullNameValue = null;
        Object destNameValue = null;
        // Elements may come in any order until -1. A repeated index replaces the earlier value,
        // which is passed in as the previous one.
        while (continueRead) {
            readElementIndex = compositeInput.decodeElementIndex(descriptor2);
            if (readElementIndex == -1) {
                continueRead = false;
            } else if (readElementIndex == 0) {
                destIdValue = compositeInput.decodeNullableElement(descriptor2, 0, IntCodec.INSTANCE, destIdValue);
                // Each bit of readCount records that one element was present.
                readCount |= 1;
            } else if (readElementIndex == 1) {
                destNameValue = compositeInput.decodeNullableElement(descriptor2, 1, StringCodec.INSTANCE, destNameValue);
                readCount |= 2;
            } else if (readElementIndex == 2) {
                fullNameValue = compositeInput.decodeNullableElement(descriptor2, 2, StringCodec.INSTANCE, fullNameValue);
                readCount |= 4;
            } else {
                if (readElementIndex != 3) {
                    // An unknown index is reported and decoding returns null without calling
                    // endStructure.
                    Logger2.reportUnknownIndex(readElementIndex);
                    return null;
                }
                shortNameValue = compositeInput.decodeNullableElement(descriptor2, 3, StringCodec.INSTANCE, shortNameValue);
                readCount |= 8;
            }
        }
        compositeInput.endStructure(descriptor2);
        ArrTrackFile7Notes obj = new ArrTrackFile7Notes();

        // Any field absent from the input becomes null.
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
    public final ElementSerializer[] childSerializers() {
        // The order must match the element indices 0–3.
        ElementSerializer nullableInt = PopupLayout.nullable(IntCodec.INSTANCE);
        StringCodec stringSerializer = StringCodec.INSTANCE;
        return new ElementSerializer[]{nullableInt, PopupLayout.nullable(stringSerializer), PopupLayout.nullable(stringSerializer), PopupLayout.nullable(stringSerializer)};
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    static {
        INSTANCE = new ArrTrackFile7NotesSerializer();
        // Declares 4 elements, and the true flag marks each one optional, which matches the null
        // fallbacks in deserialize.
        PluginSerialDescriptor pluginDescriptor = new PluginSerialDescriptor("com.sellavo.seqvence.data.project.persist_model.ArrTrackFile7Notes", INSTANCE, 4);
        pluginDescriptor.addElement("destId", true);
        pluginDescriptor.addElement("destName", true);
        pluginDescriptor.addElement("fullName", true);
        pluginDescriptor.addElement("shortName", true);
        descriptor = pluginDescriptor;
    }
}
