/*
 * Lite protobuf-style message holding width, height and depth integers, each with a presence bit
 * in bitField0 that its setter sets. dynamicMethod answers framework requests by ordinal: a
 * constant for ordinal 0, schema, new instance, builder, the shared default instance and a lazily
 * created parser; other ordinals throw. newBuilder asks the registered default instance for a
 * builder and casts it.
 */
package unnamed;

public final class WidthHeightMessage extends ProtoLiteMessage {
    private static volatile MessageParser PARSER = null; private int bitField0;
    public static final int MODE_A = 1; public static final int MODE_B = 2; public static final int MODE_C = 3;
    private int height;
    private int width;
    private int depth;
    private static final WidthHeightMessage DEFAULT_INSTANCE;

    public static WidthHeightMessageBuilder newBuilder() { return ((WidthHeightMessageBuilder)DEFAULT_INSTANCE.createBuilder()); }

    static { DEFAULT_INSTANCE = new WidthHeightMessage(); ProtoLiteMessage.registerDefaultInstance(WidthHeightMessage.class, DEFAULT_INSTANCE); }

    @Override public final Object dynamicMethod(final int n, final ProtoLiteMessage generatedMessage) {
        switch (HashUtils.toOrdinal(n)) {
            case (byte)0: {
                return (byte)1;
            }
            case (byte)2: {
                return new MessageSchemaInfo(WidthHeightMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            }
            case (byte)3: {
                return new WidthHeightMessage();
            }
            case (byte)4: {
                return new WidthHeightMessageBuilder(WidthHeightMessage.DEFAULT_INSTANCE);
            }
            case (byte)5: {
                return WidthHeightMessage.DEFAULT_INSTANCE;
            }
            case (byte)6: {
                MessageParser parser;
                // Double-checked locking on the volatile PARSER means only one parser is created
                // and published.
                if ((parser = WidthHeightMessage.PARSER) == null) {
                    synchronized (WidthHeightMessage.class) {
                        if ((parser = WidthHeightMessage.PARSER) == null) {
                            parser = new DelegatingWrapper(WidthHeightMessage.DEFAULT_INSTANCE);
                            WidthHeightMessage.PARSER = parser;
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

    /**
     * Presence bits are width 1, height 2 and depth 4, so setting width and then depth leaves
     * bitField0 at 5. Setting a value marks it present even when the value is 0.
     */
    public final void setWidth(final int width) { this.bitField0 |= 1; this.width = width; }
    public final void setHeight(final int height) { this.bitField0 |= 2; this.height = height; }
    public final void setDepth(final int depth) { this.bitField0 |= 4; this.depth = depth; }

    public WidthHeightMessage() { }
}
