/*
 * Converts a sample's state to and from a structured encoding of 13 indexed elements: a path, five
 * key and tuning integers, a float preamp, and trim, stereo and loop settings. serialize opens a
 * structure, writes each element by index and closes it. deserialize reads elements in whatever
 * order the decoder yields them and tracks which indices were seen in a bitmask. Both use the
 * single descriptor built in the static block, so element indices must match across serialize,
 * deserialize, childSerializers and the descriptor.
 */
package unnamed;

public final class SampleStateDtoSerializer implements KSerializer {
  /**
   * Static fields initialise in textual order, so INSTANCE is already set when the static block
   * passes it to the descriptor.
   */
  public static final SampleStateDtoSerializer INSTANCE = new SampleStateDtoSerializer();
  /**
   * Assigned once in the static block and shared by every call, so all encode and decode steps
   * address elements through the same index table.
   */
  private static final Descriptor descriptor;

  @Override
  public final void serialize(ModelEncoder encoder, Object obj) {
    SampleStateDto value = (SampleStateDto)obj;
    Descriptor serialDesc = descriptor;
    ModelEncoder composite = encoder.beginStructure(serialDesc);
    // Optional elements are written only when defaults are forced or the value differs from its default.
    if (composite.shouldEncodeDefaults(serialDesc) || !MiscUtils2.equalsNullSafe(value.path, "")) {
      composite.encodeStringElement(serialDesc, 0, value.path);
    }

    // key_center has no default check and is always written, in line with it being the only
    // element the descriptor adds as non-optional.
    composite.encodeIntElement(1, value.keyCenter, serialDesc);
    if (composite.shouldEncodeDefaults(serialDesc) || value.keyLow != 24) {
      composite.encodeIntElement(2, value.keyLow, serialDesc);
    }

    if (composite.shouldEncodeDefaults(serialDesc) || value.keyHi != 127) {
      composite.encodeIntElement(3, value.keyHi, serialDesc);
    }

    if (composite.shouldEncodeDefaults(serialDesc) || value.keyOriginal != 48) {
      composite.encodeIntElement(4, value.keyOriginal, serialDesc);
    }

    if (composite.shouldEncodeDefaults(serialDesc) || value.detune != 0) {
      composite.encodeIntElement(5, value.detune, serialDesc);
    }

    // Float.compare skips only an exact 0.5; a preamp of 0.25 or NaN compares unequal and is
    // written.
    if (composite.shouldEncodeDefaults(serialDesc) || !(Float.compare(value.preamp, 0.5F) == 0)) {
      composite.encodeFloatElement(serialDesc, 6, value.preamp);
    }

    if (composite.shouldEncodeDefaults(serialDesc) || value.trimStart != 0) {
      composite.encodeIntElement(7, value.trimStart, serialDesc);
    }

    if (composite.shouldEncodeDefaults(serialDesc) || value.trimEnd != 0) {
      composite.encodeIntElement(8, value.trimEnd, serialDesc);
    }

    if (composite.shouldEncodeDefaults(serialDesc) || value.stereoOffset != 0) {
      composite.encodeIntElement(9, value.stereoOffset, serialDesc);
    }

    // The default is false, so without forced defaults only a true value is written.
    if (composite.shouldEncodeDefaults(serialDesc) || value.isLoop) {
      composite.encodeBooleanElement(serialDesc, 10, value.isLoop);
    }

    if (composite.shouldEncodeDefaults(serialDesc) || value.loopStart != 0) {
      composite.encodeIntElement(11, value.loopStart, serialDesc);
    }

    if (composite.shouldEncodeDefaults(serialDesc) || value.loopEnd != 0) {
      composite.encodeIntElement(12, value.loopEnd, serialDesc);
    }

    composite.endStructure(serialDesc);
  }

  @Override
  public final Object deserialize(ModelDecoder decoder) {
    Descriptor descriptor = SampleStateDtoSerializer.descriptor;
    CompositeDecoder composite = decoder.beginStructure(descriptor);
    // Cleared when decodeElementIndex returns -1, the decoder's signal that no elements remain.
    boolean reading = true;
    // Bit n is set once element n has been read.
    int seenMask = 0;
    int keyCenter = 0;
    int keyLow = 0;
    int keyHi = 0;
    int keyOriginal = 0;
    int detune = 0;
    int trimStart = 0;
    int trimEnd = 0;
    int stereoOffset = 0;
    boolean isLoop = false;
    int loopStart = 0;
    int loopEnd = 0;
    // Stays null and is passed as null unless element 0 is read.
    String path = null;
    float preamp = 0.0F;

    while(reading) {
      int index = composite.decodeElementIndex(descriptor);
      switch (index) {
        case -1:
          reading = false;
          break;
        case 0:
          path = composite.decodeStringElement(descriptor, 0);
          seenMask |= 1;
          break;
        case 1:
          keyCenter = composite.decodeIntElement(descriptor, 1);
          seenMask |= 2;
          break;
        case 2:
          keyLow = composite.decodeIntElement(descriptor, 2);
          seenMask |= 4;
          break;
        case 3:
          keyHi = composite.decodeIntElement(descriptor, 3);
          seenMask |= 8;
          break;
        case 4:
          keyOriginal = composite.decodeIntElement(descriptor, 4);
          seenMask |= 16;
          break;
        case 5:
          detune = composite.decodeIntElement(descriptor, 5);
          seenMask |= 32;
          break;
        case 6:
          preamp = composite.decodeFloatElement(descriptor, 6);
          seenMask |= 64;
          break;
        case 7:
          trimStart = composite.decodeIntElement(descriptor, 7);
          seenMask |= 128;
          break;
        case 8:
          trimEnd = composite.decodeIntElement(descriptor, 8);
          seenMask |= 256;
          break;
        case 9:
          stereoOffset = composite.decodeIntElement(descriptor, 9);
          seenMask |= 512;
          break;
        case 10:
          isLoop = composite.decodeBooleanElement(descriptor, 10);
          seenMask |= 1024;
          break;
        case 11:
          loopStart = composite.decodeIntElement(descriptor, 11);
          seenMask |= 2048;
          break;
        case 12:
          loopEnd = composite.decodeIntElement(descriptor, 12);
          seenMask |= 4096;
          break;
        default:
          // Any index outside 0..12 makes deserialize throw.
          Logger2.onUnknownIndex(index);
          throw new IllegalArgumentException("Unknown element index " + index);
      }
    }

    // Closing the structure happens only after the loop finishes normally; an unknown index throws
    // before this point.
    composite.endStructure(descriptor);
    // Unread elements are passed with their zero, false or null starting values alongside the
    // mask, e.g. reading only path and key_center gives seenMask 1 | 2 = 3.
    return new SampleStateDto(seenMask, path, keyCenter, keyLow, keyHi, keyOriginal, detune, preamp, trimStart, trimEnd, stereoOffset, isLoop, loopStart, loopEnd);
  }

  @Override
  public final Serializer[] childSerializers() {
    // Array position must equal element index: String at 0, Float at 6, Boolean at 10 and Int
    // everywhere else.
    return new Serializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, FloatSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
  }

  @Override
  public final Descriptor getDescriptor() {
    return descriptor;
  }

  static {
    // Declares 13 elements, matching the indices 0 to 12 handled by serialize and deserialize.
    PluginSerialDescriptor serialDescriptor = new PluginSerialDescriptor("com.sellavo.seqvence.editors.file_io.new_format.common.SampleStateDto", INSTANCE, 13);
    // The boolean marks the element optional; elements are added in index order, so this call
    // defines index 0.
    serialDescriptor.addElement("path", true);
    serialDescriptor.addElement("key_center", false);
    serialDescriptor.addElement("key_low", true);
    serialDescriptor.addElement("key_hi", true);
    serialDescriptor.addElement("key_original", true);
    serialDescriptor.addElement("detune", true);
    serialDescriptor.addElement("preamp", true);
    serialDescriptor.addElement("trim_start", true);
    serialDescriptor.addElement("trim_end", true);
    serialDescriptor.addElement("stereo_offset", true);
    serialDescriptor.addElement("is_loop", true);
    serialDescriptor.addElement("loop_start", true);
    serialDescriptor.addElement("loop_end", true);
    descriptor = serialDescriptor;
  }
}
