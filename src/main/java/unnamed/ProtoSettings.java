/*
 * Generated settings message with a label, an enabled flag and six int fields. Like the other
 * generated messages, it exposes its behaviour only through dynamicMethod, dispatching on the kind
 * from HashUtils.getMethodKind. The static block builds and registers one default instance, which
 * serves as the prototype for the message info, the wrapper and the lazily created parser.
 */
package unnamed;

public final class ProtoSettings extends GeneratedMessage {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    /**
     * Initialised to an empty string, so a fresh message never has a null label.
     */
    private String label = "";
    private boolean enabled;
    private int channelCount;
    private int offset;
    private int sampleRate;
    private int length;
    private int sampleCount;

    static {
        ProtoSettings protoSettings = new ProtoSettings();
        DEFAULT_INSTANCE = protoSettings;
        GeneratedMessage.registerDefaultInstance(ProtoSettings.class, protoSettings);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage message) {
        switch (HashUtils.getMethodKind(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 3:
                return new ProtoSettings();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER: the local copy avoids a second
                // volatile read, and the re-check under the class lock stops two threads each
                // creating a parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DelegatingWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any kind not listed, including 1, ends in a NullPointerException.
                throw null;
        }
    }
}
