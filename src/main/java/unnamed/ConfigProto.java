/*
 * Lite protobuf-style message with a status, three ConfigSection parts, a count and a repeated
 * items list, plus a presence bit field. Its one dynamicMethod answers framework requests by
 * ordinal: schema, new instance, builder, shared default instance and a lazily built parser. The
 * default instance is created and registered in the static initializer, before any of those
 * requests can use it.
 */
package unnamed;

public final class ConfigProto extends ProtoLiteMessage {
    private int bitField0;
    private int status;
    private ConfigSection header;
    private ConfigSection body;
    private ConfigSection footer;
    private int count;
    private ProtoList items;
    private static volatile MessageParser PARSER = null;
    public static final int KIND_1 = 1; public static final int KIND_2 = 2; public static final int KIND_3 = 3; public static final int KIND_4 = 4; public static final int KIND_5 = 5; public static final int KIND_6 = 6;
    private static final ConfigProto DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ConfigProto();
        ProtoLiteMessage.registerDefaultInstance(ConfigProto.class, ConfigProto.DEFAULT_INSTANCE);
    }

    public ConfigProto() {
        this.items = ImmutableProtoList.EMPTY;
    }

    @Override public final Object dynamicMethod(final int n, final ProtoLiteMessage generatedMessage) {
        // Ordinal 0 returns the constant byte 1; ordinal 1 and any ordinal above 6 reach the
        // default branch.
        switch (HashUtils.toOrdinal(n)) {
            case (byte)0: {
                return (byte)1;
            }
            case (byte)2: {
                return new MessageSchemaInfo(ConfigProto.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", ConfigSection.class, "" });
            }
            case (byte)3: {
                return new ConfigProto();
            }
            case (byte)4: {
                return new ConfigProtoBuilder(ConfigProto.DEFAULT_INSTANCE);
            }
            case (byte)5: {
                return ConfigProto.DEFAULT_INSTANCE;
            }
            case (byte)6: {
                MessageParser parser;
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again under it, so only one parser is published even if threads race.
                if ((parser = ConfigProto.PARSER) == null) {
                    synchronized (ConfigProto.class) {
                        if ((parser = ConfigProto.PARSER) == null) {
                            parser = new DelegatingWrapper(ConfigProto.DEFAULT_INSTANCE);
                            ConfigProto.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                // throw null raises a NullPointerException for any unhandled ordinal.
                throw null;
            }
        }
    }
}
