/*
 * A generated-style message with an int state, two strings and a nested width/height message,
 * whose behaviour is reached only through one dispatch method keyed by an operation id. The static
 * initializer builds the shared default instance and registers it before dispatch can hand it out.
 * Dispatch then returns a readiness byte, field-layout info, a new instance, a builder wrapping
 * the default, the default itself, or a parser that is built lazily and then shared.
 */
package unnamed;

public final class ConfigMessage3 extends GeneratedMessage {
    public static final int GET_DEFAULT_INSTANCE_METHOD = 5;
    public static final int GET_PARSER_METHOD = 6;
    public static final int SET_MEMOIZED_FLAG_METHOD = 7;
    public static final int GET_MEMOIZED_FLAG_METHOD = 8;
    private int bitField;
    private int state;
    private String title = "";
    private String description = "";
    private WidthHeightMessage payload;
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    /**
     * Volatile so the double-checked read in dynamicMethod sees a fully built parser that another
     * thread published.
     */
    private static volatile MessageParser PARSER;

    static {
        ConfigMessage3 defaultInstance = new ConfigMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ConfigMessage3.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // The comparisons below test the value mapped by HashUtils.ordinalOf, not the raw
        // argument.
        int methodId = HashUtils.ordinalOf(method);
        // Id 0 always answers with byte 1.
        if (methodId == 0) return (byte) 1;
        if (methodId != 2) {
            if (methodId == 3) return new ConfigMessage3();
            if (methodId != 4) {
                if (methodId != 5) {
                    if (methodId == 6) {
                        MessageParser parser = PARSER;
                        if (parser == null) {
                            // PARSER is re-read under the class lock so that two threads passing
                            // the first null test together still create only one parser.
                            synchronized (ConfigMessage3.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DelegatingWrapper(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    // Any id not handled above, such as 1 or anything above 6, ends in a throw.
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
            return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
        }
        // Id 2 returns the field-layout info built around the shared default instance.
        Object[] arr = {"", "", ProtoFields.ENUM_FIELD, "", "", ""};
        ConfigMessage3 defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo(defaultInstance, "", arr);
    }
}
