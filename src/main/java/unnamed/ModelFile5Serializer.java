package unnamed;

import java.util.ArrayList;

public final class ModelFile5Serializer implements ModelSerializer {

  public static final ModelFile5Serializer INSTANCE = new ModelFile5Serializer();

  private static final Descriptor descriptor;

  @Override
  public Descriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public void write(ModelEncoder encoder, Object value) {
    ProjectFile obj = (ProjectFile) value;
    ProjectExtras extras = obj.extras;
    ArrayList engineNames = obj.engineNames;
    ArrayList engineCounters = obj.engineCounters;
    ArrayList tracks = obj.tracks;
    Integer scaleType = obj.scaleType;
    Integer scaleKey = obj.scaleKey;
    Integer subdivision = obj.subdivision;
    Integer denominator = obj.denominator;
    Integer numerator = obj.numerator;
    Double tempo = obj.tempo;
    Integer version = obj.version;
    ModelEncoder output = encoder.beginStructure(descriptor);
    LazyValue[] childSerializers = ProjectFile.serializers;

    if (output.shouldEncodeDefaults(descriptor)
        || version != null) {
      output.encodeNullableElement(descriptor, 0, IntFieldSerializer.INSTANCE, version);
    }

    if (output.shouldEncodeDefaults(descriptor)
        || tempo != null) {
      output.encodeNullableElement(descriptor, 1, DoubleFieldSerializer.INSTANCE, tempo);
    }

    if (output.shouldEncodeDefaults(descriptor)
        || numerator != null) {
      output.encodeNullableElement(descriptor, 2, IntFieldSerializer.INSTANCE, numerator);
    }

    if (output.shouldEncodeDefaults(descriptor)
        || denominator != null) {
      output.encodeNullableElement(descriptor, 3, IntFieldSerializer.INSTANCE, denominator);
    }

    if (output.shouldEncodeDefaults(descriptor)
        || subdivision != null) {
      output.encodeNullableElement(descriptor, 4, IntFieldSerializer.INSTANCE, subdivision);
    }

    if (output.shouldEncodeDefaults(descriptor)
        || scaleKey != null) {
      output.encodeNullableElement(descriptor, 5, IntFieldSerializer.INSTANCE, scaleKey);
    }

    if (output.shouldEncodeDefaults(descriptor)
        || scaleType != null) {
      output.encodeNullableElement(descriptor, 6, IntFieldSerializer.INSTANCE, scaleType);
    }

    if (output.shouldEncodeDefaults(descriptor)
        || !HashUtils.isDefaultList(tracks)) {
      output.encodeElement(descriptor, 7, (FieldSerializer) childSerializers[7].getValue(), tracks);
    }

    if (output.shouldEncodeDefaults(descriptor)
        || !HashUtils.isDefaultList(engineCounters)) {
      output
          .encodeElement(descriptor, 8, (FieldSerializer) childSerializers[8].getValue(), engineCounters);
    }

    if (output.shouldEncodeDefaults(descriptor)
        || !HashUtils.isDefaultList(engineNames)) {
      output.encodeElement(descriptor, 9, (FieldSerializer) childSerializers[9].getValue(), engineNames);
    }

    if (output.shouldEncodeDefaults(descriptor)
        || extras != null) {
      output.encodeNullableElement(descriptor, 10, ExtrasSerializer.INSTANCE, extras);
    }

    output.endStructure(descriptor);
  }

  @Override
  public Object read(ModelDecoder decoder) {
    Descriptor descriptor = ModelFile5Serializer.descriptor;
    ElementDecoder input = decoder.beginStructure(descriptor);
    LazyValue[] childSerializers = ProjectFile.serializers;
    int flags = 0;

    Integer version = null,
            numerator = null,
            denominator = null,
            subdivision = null,
            scaleType = null,
            scaleKey = null;

    Double tempo = null;

    ArrayList tracks = null,
            engineCounters = null,
            engineNames = null;

    ProjectExtras extras = null;

    for (boolean notDone = true; notDone;) {
      int index = input.decodeElementIndex(descriptor);
      switch (index) {
        case 0 -> {
          version = (Integer) input.decodeNullableElement(descriptor, 0, IntFieldSerializer.INSTANCE, version);
          flags |= 1;
        }
        case 1 -> {
          tempo = (Double) input.decodeNullableElement(descriptor, 1, DoubleFieldSerializer.INSTANCE, tempo);
          flags |= 0b10;
        }
        case 2 -> {
          numerator = (Integer) input.decodeNullableElement(descriptor, 2, IntFieldSerializer.INSTANCE, numerator);
          flags |= 0b100;
        }
        case 3 -> {
          denominator = (Integer) input
              .decodeNullableElement(descriptor, 3, IntFieldSerializer.INSTANCE, denominator);
          flags |= 0b1000;
        }
        case 4 -> {
          subdivision = (Integer) input
              .decodeNullableElement(descriptor, 4, IntFieldSerializer.INSTANCE, subdivision);
          flags |= 0b10000;
        }
        case 5 -> {
          scaleKey = (Integer) input.decodeNullableElement(descriptor, 5, IntFieldSerializer.INSTANCE, scaleKey);
          flags |= 0b100000;
        }
        case 6 -> {
          scaleType = (Integer) input.decodeNullableElement(descriptor, 6, IntFieldSerializer.INSTANCE, scaleType);
          flags |= 0b1000000;
        }
        case 7 -> {
          tracks = (ArrayList) input.decodeElement(descriptor, 7, (FieldSerializer) childSerializers[7].getValue(), tracks);
          flags |= 0b10000000;
        }
        case 8 -> {
          engineCounters = (ArrayList) input.decodeElement(descriptor, 8, (FieldSerializer) childSerializers[8].getValue(), engineCounters);
          flags |= 0b100000000;
        }
        case 9 -> {
          engineNames = (ArrayList) input.decodeElement(descriptor, 9, (FieldSerializer) childSerializers[9].getValue(), engineNames);
          flags |= 0b1000000000;
        }
        case 10 -> {
          extras = (ProjectExtras) input.decodeNullableElement(descriptor, 10, ExtrasSerializer.INSTANCE, extras);
          flags |= 0b10000000000;
        }
        case -1 -> notDone = false;
        default -> {
          Logger2.onUnknownIndex(index);
          return null;
        }
      }
    }
    input.endStructure(descriptor);
    ProjectFile obj = new ProjectFile();

    if ((flags & 1) == 0) {
      obj.version = null;
    } else {
      obj.version = version;
    }

    if ((flags & 0b10) == 0) {
      obj.tempo = null;
    } else {
      obj.tempo = tempo;
    }

    if ((flags & 0b100) == 0) {
      obj.numerator = null;
    } else {
      obj.numerator = numerator;
    }

    if ((flags & 0b1000) == 0) {
      obj.denominator = null;
    } else {
      obj.denominator = denominator;
    }

    if ((flags & 0b10000) == 0) {
      obj.subdivision = null;
    } else {
      obj.subdivision = subdivision;
    }

    if ((flags & 0b100000) == 0) {
      obj.scaleKey = null;
    } else {
      obj.scaleKey = scaleKey;
    }

    if ((flags & 0b1000000) == 0) {
      obj.scaleType = null;
    } else {
      obj.scaleType = scaleType;
    }

    if ((flags & 0b10000000) == 0) {
      obj.tracks = new ArrayList();
    } else {
      obj.tracks = tracks;
    }

    if ((flags & 0b100000000) == 0) {
      obj.engineCounters = new ArrayList();
    } else {
      obj.engineCounters = engineCounters;
    }

    if ((flags & 0b1000000000) == 0) {
      obj.engineNames = new ArrayList();
    } else {
      obj.engineNames = engineNames;
    }

    if ((flags & 0b10000000000) == 0) {
      obj.extras = null;
      return obj;
    } else {
      obj.extras = extras;
      return obj;
    }
  }

  @Override
  public FieldSerializer[] childSerializers() {
    LazyValue[] serializers = ProjectFile.serializers;
    Object[] result = new FieldSerializer[11];
    result[0] = PopupLayout.nullable(IntFieldSerializer.INSTANCE);
    result[1] = PopupLayout.nullable(DoubleFieldSerializer.INSTANCE);
    result[2] = PopupLayout.nullable(IntFieldSerializer.INSTANCE);
    result[3] = PopupLayout.nullable(IntFieldSerializer.INSTANCE);
    result[4] = PopupLayout.nullable(IntFieldSerializer.INSTANCE);
    result[5] = PopupLayout.nullable(IntFieldSerializer.INSTANCE);
    result[6] = PopupLayout.nullable(IntFieldSerializer.INSTANCE);
    result[7] = serializers[7].getValue();
    result[8] = serializers[8].getValue();
    result[9] = serializers[9].getValue();
    result[10] = PopupLayout.nullable(ExtrasSerializer.INSTANCE);
    return (FieldSerializer[]) result;
  }

  static {
    PluginSerialDescriptor serialDescriptor = new PluginSerialDescriptor("com.sellavo.seqvence.data.project.persist_model.ModelFile5", INSTANCE, 11);
    serialDescriptor.addElement("version", true);
    serialDescriptor.addElement("tempo", true);
    serialDescriptor.addElement("numerator", true);
    serialDescriptor.addElement("denominator", true);
    serialDescriptor.addElement("subdivision", true);
    serialDescriptor.addElement("scaleKey", true);
    serialDescriptor.addElement("scaleType", true);
    serialDescriptor.addElement("tracks", true);
    serialDescriptor.addElement("engineCounters", true);
    serialDescriptor.addElement("engineNames", true);
    serialDescriptor.addElement("extras", true);
    descriptor = serialDescriptor;
  }
}
