/*
 * Message type holding a width and a height, plus a presence bit field. dispatchMethod answers
 * requests by mode number with the default instance, a new instance, a builder, field info, a
 * lazily built shared parser or a flag byte. Both getters pass the stored number through
 * BitmapUtils.fromNumber and report a zero result as 1.
 */
package unnamed;

public final class DimensionSettings extends GeneratedLiteMessage {

  private static volatile MessageParser2 parser;

  private static final DimensionSettings defaultInstance = new DimensionSettings();

  private int bitField0;

  private int width;

  private int height;

  static {
    GeneratedLiteMessage.registerDefaultInstance(DimensionSettings.class, defaultInstance);
  }

  @Override
  public final Object dispatchMethod(int mode) {
    // Subtracting one maps mode 1 to the byte 1, 3 to field info, 4 to a new instance, 5 to a
    // builder, 6 to the default instance and 7 to the parser. Every other mode, 2 included,
    // reaches throw null, which raises a NullPointerException.
    int method = mode - 1;
    if (method != 0) {
      if (method != 2) {
        if (method != 3) {
          if (method != 4) {
            if (method != 5) {
              if (method != 6) {
                throw null;
              }
              // The volatile field is read once without the lock and again inside it, so threads
              // that race here still end up sharing one parser.
              MessageParser2 currentParser = DimensionSettings.parser;
              if (currentParser == null) {
                MessageParser2 createdParser;
                synchronized (DimensionSettings.class) {
                  createdParser = DimensionSettings.parser;
                  if (createdParser == null) {
                    createdParser = new InstanceParser(DimensionSettings.defaultInstance);
                    DimensionSettings.parser = createdParser;
                  }
                }
                return createdParser;
              }
              return currentParser;
            }
            return DimensionSettings.defaultInstance;
          }
          return new InstanceBuilder(DimensionSettings.defaultInstance);
        }
        return new DimensionSettings();
      }
      Object[] fieldInfo = new Object[]{"", "", FieldNames.fields, "", FieldNames.fields};
      DimensionSettings s = DimensionSettings.defaultInstance;
      return new RawMessageInfo2(s, "", fieldInfo);
    }
    return (byte) 1;
  }

  public final int getWidth() {
    int value = BitmapUtils.fromNumber(this.width);
    // A zero from fromNumber becomes 1, so this getter never returns 0; height follows the same
    // rule.
    if (value == 0) {
      return 1;
    } else {
      return value;
    }
  }

  public final int getHeight() {
    int value = BitmapUtils.fromNumber(this.height);
    if (value == 0) {
      return 1;
    } else {
      return value;
    }
  }
}
