/*
 * Generated message holding a single list field. All its behaviour is reached through
 * dynamicMethod, keyed by the kind HashUtils.getMethodKind derives from the requested method. A
 * default instance built in the static block is registered with GeneratedMessage and reused for
 * the message info, the default-instance wrapper and the parser.
 */
package unnamed;

public final class EntryListMessage extends GeneratedMessage {
    private static final EntryListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Starts as the shared FieldLists.EMPTY, so a new message has an empty list rather than null.
     */
    private FieldList entries = FieldLists.EMPTY;

    static {
        EntryListMessage entryListMessage = new EntryListMessage();
        DEFAULT_INSTANCE = entryListMessage;
        GeneratedMessage.registerDefaultInstance(EntryListMessage.class, entryListMessage);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage message) {
        switch (HashUtils.getMethodKind(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ProtoMessage.class});
            case 3:
                return new EntryListMessage();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once into a local and re-read
                // under the class lock, so only one DelegatingWrapper is ever published.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (EntryListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DelegatingWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Kinds not listed, including 1, end in a NullPointerException.
                throw null;
        }
    }
}
