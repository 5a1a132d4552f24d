/*
 * Writes and reads the eight float settings of an EffectParams value through a generic structured
 * encoder and decoder. One static descriptor fixes each setting's index by its element order.
 * serialize omits a setting equal to 0.0F unless the encoder asks for defaults. deserialize
 * restores omitted settings as 0.0f and records which indices arrived in a bitmask passed to
 * EffectParams. The descriptor's element names, the indices used in both methods and the order in
 * childSerializers must stay in step, or values land in the wrong fields.
 */
package unnamed;

public final class DistortionStateSerializer implements GeneratedModelSerializer {
    public static final DistortionStateSerializer INSTANCE = new DistortionStateSerializer();

    private static final Descriptor descriptor;

    static {
        // The 8 matches the number of addElement calls below. Names are registered in index order,
        // so dist_on is index 0 and macro is index 7.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.sellavo.seqvence.editors.file_io.new_format.common.DistortionStateDto", INSTANCE, 8);
        generatedDescriptor.addElement("dist_on", true);
        generatedDescriptor.addElement("drive", true);
        generatedDescriptor.addElement("curve", true);
        generatedDescriptor.addElement("hp_freq", true);
        generatedDescriptor.addElement("hp_reso", true);
        generatedDescriptor.addElement("over_smp", true);
        generatedDescriptor.addElement("out_gain", true);
        generatedDescriptor.addElement("macro", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final void serialize(ModelEncoder encoder, Object object) {
        EffectParams value = (EffectParams) object;
        float macro = value.macro;
        float outGain = value.outGain;
        float overSmp = value.overSmp;
        float hpReso = value.hpReso;
        float hpFreq = value.hpFreq;
        float curve = value.curve;
        float drive = value.drive;
        float distOn = value.distOn;
        Descriptor descriptor = DistortionStateSerializer.descriptor;
        ModelEncoder output = encoder.beginStructure(descriptor);
        // Float.compare treats -0.0F as different from 0.0F and treats NaN as not equal to zero,
        // so both are written even when defaults are off, while an exact 0.0F is skipped. Example:
        // drive 0.0F with curve -0.0F writes curve but not drive.
        if (output.shouldEncodeDefaults(descriptor) || Float.compare(distOn, 0.0F) != 0) {
            output.encodeFloatElement(descriptor, 0, distOn);
        }
        if (output.shouldEncodeDefaults(descriptor) || Float.compare(drive, 0.0F) != 0) {
            output.encodeFloatElement(descriptor, 1, drive);
        }
        if (output.shouldEncodeDefaults(descriptor) || Float.compare(curve, 0.0F) != 0) {
            output.encodeFloatElement(descriptor, 2, curve);
        }
        if (output.shouldEncodeDefaults(descriptor) || Float.compare(hpFreq, 0.0F) != 0) {
            output.encodeFloatElement(descriptor, 3, hpFreq);
        }
        if (output.shouldEncodeDefaults(descriptor) || Float.compare(hpReso, 0.0F) != 0) {
            output.encodeFloatElement(descriptor, 4, hpReso);
        }
        if (output.shouldEncodeDefaults(descriptor) || Float.compare(overSmp, 0.0F) != 0) {
            output.encodeFloatElement(descriptor, 5, overSmp);
        }
        if (output.shouldEncodeDefaults(descriptor) || Float.compare(outGain, 0.0F) != 0) {
            output.encodeFloatElement(descriptor, 6, outGain);
        }
        if (output.shouldEncodeDefaults(descriptor) || Float.compare(macro, 0.0F) != 0) {
            output.encodeFloatElement(descriptor, 7, macro);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final ModelSerializer[] childSerializers() {
        // There is one float serializer per element, in the same index order as the descriptor.
        return new ModelSerializer[]{FloatModelSerializer.INSTANCE, FloatModelSerializer.INSTANCE, FloatModelSerializer.INSTANCE, FloatModelSerializer.INSTANCE, FloatModelSerializer.INSTANCE, FloatModelSerializer.INSTANCE, FloatModelSerializer.INSTANCE, FloatModelSerializer.INSTANCE};
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ModelDecoder decoder) {
        float distOn;

        float macro;
        float drive2;
        float curve2;
        float hpFreq2;
        float hpReso;
        float overSmp;
        float outGain;
        int n;
        Descriptor descriptor;
        // n gathers one bit per element read, from 1 for index 0 up to 128 for index 7. Example: a
        // stream holding only drive and macro leaves n = 2 | 128 = 130, with every other field at
        // 0.0f.
        n = 0;
        macro = 0.0f;
        outGain = 0.0f;
        overSmp = 0.0f;
        hpReso = 0.0f;
        hpFreq2 = 0.0f;
        curve2 = 0.0f;
        drive2 = 0.0f;
        distOn = 0.0f;
        descriptor = DistortionStateSerializer.descriptor;
        StructureDecoder structureDecoder = decoder.beginStructure(descriptor);
        int n2 = 1;
        while (n2 != 0) {
            // Indices may arrive in any order and any subset; -1 marks the end of the structure.
            int index = structureDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    n2 = 0;
                    break;
                }
                case 0: {
                    distOn = structureDecoder.decodeFloatElement(descriptor, 0);
                    n |= 1;
                    break;
                }
                case 1: {
                    drive2 = structureDecoder.decodeFloatElement(descriptor, 1);
                    n |= 2;
                    break;
                }
                case 2: {
                    curve2 = structureDecoder.decodeFloatElement(descriptor, 2);
                    n |= 4;
                    break;
                }
                case 3: {
                    hpFreq2 = structureDecoder.decodeFloatElement(descriptor, 3);
                    n |= 8;
                    break;
                }
                case 4: {
                    hpReso = structureDecoder.decodeFloatElement(descriptor, 4);
                    n |= 16;
                    break;
                }
                case 5: {
                    overSmp = structureDecoder.decodeFloatElement(descriptor, 5);
                    n |= 32;
                    break;
                }
                case 6: {
                    outGain = structureDecoder.decodeFloatElement(descriptor, 6);
                    n |= 64;
                    break;
                }
                case 7: {
                    macro = structureDecoder.decodeFloatElement(descriptor, 7);
                    n |= 128;
                    break;
                }
                // An index outside -1..7 is passed to throwUnknownIndex, and no EffectParams is
                // built.
                default: {
                    Logger2.throwUnknownIndex(index);
                    return null;
                }
            }
        }
        // endStructure is reached only after the -1 marker, so the decoder has consumed the whole
        // structure before the value is built.
        structureDecoder.endStructure(descriptor);
        // After the presence mask, the arguments follow element index order; fields that never
        // arrived reach the constructor as 0.0f.
        return new EffectParams(n, distOn, drive2, curve2, hpFreq2, hpReso, overSmp, outGain, macro);
    }
}
