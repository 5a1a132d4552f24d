/*
 * A lite protocol message with a presence bit field and a byte sequence that starts as
 * ByteSequence.EMPTY. dispatch maps the runtime's method ordinal to a result: the byte 1, schema
 * info, a new instance, a builder, the default instance or the parser. The static block creates
 * the default instance and registers it with LiteMessageBase. The parser is built lazily on first
 * request.
 */
package unnamed;

/**
 * Lite message holding presence bits and a byte sequence.
 */
public final class ProtoMessageModel extends
    LiteMessageBase {
  public ProtoMessageModel() {
    values_ = ByteSequence.EMPTY;
  }
  private int bitField;
  private ByteSequence values_;
  @Override
  public final Object dispatch(
      int method,
      LiteMessageBase message) {
    switch (HashUtils.methodOrdinal(method)) {
      case 0:
        return (byte) 1;
      case 2:
      {
        Object[] objects = new Object[] {
          "",
          "",
        };
        ProtoMessageModel defaultInstance = ProtoMessageModel.DEFAULT_INSTANCE;
        return new MessageSchemaInfo(
            defaultInstance, "", objects);
      }
      case 3:
        return new ProtoMessageModel();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        MessageParser ps = DEFAULT_INSTANCE_PARSER;
        // This is double-checked locking: the volatile field lets reads outside the lock see a
        // parser published inside it, and the second check stops two threads from both creating
        // one.
        if (ps == null) {
          synchronized (ProtoMessageModel.class) {
            ps = DEFAULT_INSTANCE_PARSER;
            if (ps == null) {
              ps = new DelegatingWrapper(DEFAULT_INSTANCE);
              DEFAULT_INSTANCE_PARSER = ps;
            }
          }
        }
        return ps;
    }
    // Unhandled ordinals, such as 1, end in throw null, which raises NullPointerException.
    throw null;
  }

  private static final ProtoMessageModel DEFAULT_INSTANCE;

  static {
    ProtoMessageModel defaultInstance = new ProtoMessageModel();
    DEFAULT_INSTANCE = defaultInstance;
    LiteMessageBase.registerDefaultInstance(ProtoMessageModel.class, defaultInstance);
  }

  private volatile static MessageParser DEFAULT_INSTANCE_PARSER;
}
