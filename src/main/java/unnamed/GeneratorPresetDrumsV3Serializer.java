/*
 * Writes and reads a GeneratorPresetDrumsV3 as a four-element structure: preset_type, version,
 * root_path and voices, at indices 0 to 3. The static descriptor lists those elements, and both
 * directions index into it and into the preset's childSerializers, where only voices needs its own
 * serializer. Encoding skips any element equal to its default unless the encoder asks for
 * defaults. Decoding records which indices arrived in a bit mask handed to the preset's
 * constructor.
 */
package unnamed;

import java.util.List;

public final class GeneratorPresetDrumsV3Serializer implements GeneratedElementSerializer {
    /**
     * Created in the static block together with the descriptor, which is built with a reference
     * back to it.
     */
    public static final GeneratorPresetDrumsV3Serializer INSTANCE;
    private static final Descriptor descriptor;

    static {
        GeneratorPresetDrumsV3Serializer s = new GeneratorPresetDrumsV3Serializer();
        INSTANCE = s;
        // Element order here fixes the indices used by serialize, deserialize and
        // childSerializers; each element is added with the flag set to true.
        PluginSerialDescriptor it = new PluginSerialDescriptor("com.sellavo.seqvence.editors.file_io.new_format.GeneratorPresetDrumsV3", s, 4);
        it.addElement("preset_type", true);
        it.addElement("version", true);
        it.addElement("root_path", true);
        it.addElement("voices", true);
        descriptor = it;
    }

    @Override
    public final void serialize(ModelEncoder encoder, Object value) {
        GeneratorPresetDrumsV3 preset = (GeneratorPresetDrumsV3) value;
        List<PresetVoiceDrums> voices = preset.voices;
        String path = preset.rootPath;
        int version = preset.version;
        String presetType = preset.presetType;

        Descriptor desc = descriptor;
        ModelEncoder output = encoder.beginStructure(desc);
        LazyValue[] serializers = GeneratorPresetDrumsV3.childSerializers;

        // Each element follows the same rule: it is written when the encoder wants defaults,
        // otherwise only when it differs from its default. The defaults are "undefined" for
        // preset_type, -1 for version, "" for root_path and EmptyItemList.INSTANCE for voices.
        if (output.shouldEncodeElementDefault(desc)) output.encodeStringElement(desc, 0, presetType);
        else if (!MiscUtils2.equalsNullSafe(presetType, "undefined")) output.encodeStringElement(desc, 0, presetType);

        if (output.shouldEncodeElementDefault(desc)) output.encodeIntElement(1, version, desc);
        else if (version != -1) output.encodeIntElement(1, version, desc);

        if (output.shouldEncodeElementDefault(desc)) output.encodeStringElement(desc, 2, path);
        else if (!MiscUtils2.equalsNullSafe(path, "")) output.encodeStringElement(desc, 2, path);

        if (output.shouldEncodeElementDefault(desc)) {
            // The voices serializer comes from slot 3 of the lazily held childSerializers array,
            // resolved by getValue.
            output.encodeSerializableElement(desc, 3, (ElementSerializer) serializers[3].getValue(), voices);
        } else if (!MiscUtils2.equalsNullSafe(voices, EmptyItemList.INSTANCE)) {
            output.encodeSerializableElement(desc, 3, (ElementSerializer) serializers[3].getValue(), voices);
        }

        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(ModelDecoder decoder) {
        String presetType;
        int version = 0;
        String rootPath;
        List<PresetVoiceDrums> voices;
        Descriptor desc = descriptor;
        StructureDecoder input = decoder.beginStructure(desc);
        LazyValue[] serializers = GeneratorPresetDrumsV3.childSerializers;
        presetType = null;
        rootPath = null;
        voices = null;
        int mask = 0;
        boolean decodeDone = false;

        // Reads indices in whatever order the decoder gives them, until it reports -1.
        while (!decodeDone) {
            int index = input.decodeElementIndex(desc);

            switch (index) {
                case -1:
                    decodeDone = true;
                    continue;
                case 0:
                    presetType = input.decodeStringElement(desc, 0);
                    // Bits 1, 2, 4 and 8 flag indices 0 to 3 as present. Input holding only
                    // version and voices yields mask 10, while the unread fields stay null or 0.
                    mask |= 1;
                    continue;
                case 1:
                    version = input.decodeIntElement(desc, 1);
                    mask |= 2;
                    continue;
                case 2:
                    rootPath = input.decodeStringElement(desc, 2);
                    mask |= 4;
                    continue;
                case 3:
                    // The voices read so far are passed in as the previous value for the decoder
                    // to use.
                    voices = (List<PresetVoiceDrums>) input.decodeSerializableElement(desc, 3, (ElementSerializer) serializers[3].getValue(), voices);
                    mask |= 8;
                    continue;
                default:
                    // Any index other than 0 to 3 or -1 goes to throwUnknownIndex; the null return
                    // is reached only if that call returns.
                    Logger2.throwUnknownIndex(index);
                    return null;
            }
        }

        input.endStructure(desc);
        return new GeneratorPresetDrumsV3(mask, presetType, version, rootPath, voices);
    }

    @Override
    public final ElementSerializer[] childSerializers() {
        LazyValue[] serializers = GeneratorPresetDrumsV3.childSerializers;
        // Order matches the element indices: string, int, string, then the lazily resolved voices
        // serializer.
        return new ElementSerializer[]{StringElementSerializer.INSTANCE, IntElementSerializer.INSTANCE, StringElementSerializer.INSTANCE, (ElementSerializer) serializers[3].getValue()};
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }
}
