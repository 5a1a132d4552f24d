/*
 * Defines a lite message type whose single shared default instance is created and registered with
 * GeneratedLiteMessage during class initialization. dynamicMethod answers runtime requests by
 * selector, returning a flag value, message info, a new instance, a builder, the default instance
 * or a lazily built parser.
 */
package unnamed;

public final class ProjectSettings extends GeneratedLiteMessage {
    private int bitField0_;
    private boolean enabled_;

    public static ProjectSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // The argument selects the operation; values are offset by one.
    @Override
    public final Object dynamicMethod(int method) {
        // Subtracting one maps selector 1 to case 0, 3 to case 2 and so on up to 7. Selector 2 and
        // any value outside 1 to 7 reach the throw at the end.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }

            case 2: {
                Object[] fields = new Object[]{"", "", "", "", "", "", "", EnumVerifiers.ANY, "", "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", fields);
            }

            case 3: {
                return new ProjectSettings();
            }

            case 4: {
                return new InstanceBuilder(ProjectSettings.DEFAULT_INSTANCE);
            }

            case 5: {
                return DEFAULT_INSTANCE;
            }

            case 6: {
                // Double-checked locking: PARSER is volatile, so a parser published by one thread
                // is seen by the others. The second check under the class lock keeps two threads
                // from both creating one.
                MessageParser2 parser = PARSER;
                if (parser == null) {
                    synchronized (ProjectSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw null;
    }

    /**
     * Must exist before the static block below registers it; static initializers run in textual
     * order, so this one runs first.
     */
    private static final ProjectSettings DEFAULT_INSTANCE = new ProjectSettings();

    static {
        GeneratedLiteMessage.registerDefaultInstance(ProjectSettings.class, DEFAULT_INSTANCE);
    }

    private ByteData payload_ = ByteData.EMPTY;
    private String name_ = "";
    private MessageList listA_ = ArrayMessageList.EMPTY;
    private NestedSettings nested_;
    /**
     * Starts out as the same empty list as listA_.
     */
    private MessageList listB_ = listA_;
    private ExtraSettings extra_;
    private boolean flagM_;
    private boolean flagL_;
    private IntValueList listC_ = IntArrayValueList.EMPTY;
    private static volatile MessageParser2 PARSER;
}
