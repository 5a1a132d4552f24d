/*
 * Implements a generated message holding a single repeated list of MessageItem entries. addItem
 * grows the list copy-on-write. dynamicMethod is the single dispatch point that the shared runtime
 * uses to obtain the initialized marker, the schema, new instances, builders, the default instance
 * or the parser. A static block registers the shared default instance before any of these calls
 * can be made. The parser is created once and stored in a volatile field.
 */
package unnamed;

public final class MessageList extends GeneratedMessage {
    private static volatile MessageParser PARSER;
    private static final MessageList DEFAULT_INSTANCE = new MessageList();
    private ProtobufList items_ = ProtobufLists.EMPTY_LIST;

    static {
        GeneratedMessage.registerDefaultInstance(MessageList.class, DEFAULT_INSTANCE);
    }

    public static MessageListBuilder newBuilder() {
        return (MessageListBuilder) DEFAULT_INSTANCE.newMutableInstance();
    }

    public final void addItem(MessageItem messageItem) {
        ProtobufList protobufList = this.items_;
        // If the current list is not mutable, it is replaced by a mutable copy with twice its size
        // as capacity. For example, 3 items become a copy with capacity 6, and the empty starting
        // list gives capacity 0. Items are only added once this copy exists.
        if (!((ModifiableList) protobufList).mutable) {
            int size = protobufList.size();
            int i = size << 1;
            protobufList = protobufList.mutableCopyWithCapacity(i);
            this.items_ = protobufList;
        }
        protobufList.add(messageItem);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage prevMessage) {
        // Index 0 returns byte 1. Indexes 2 to 6 return, in order, the schema, a new message, a
        // new builder, the default instance and the parser. Index 1 and any other value reach
        // throw null, which throws NullPointerException.
        int i = HashUtils.methodIndex(method);
        MessageParser messageParser;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                throw null;
                            }
                            messageParser = PARSER;
                            // Uses double-checked locking on the class, so racing threads still
                            // end up sharing a single parser. The volatile field makes the
                            // finished parser visible to other threads.
                            if (messageParser == null) {
                                synchronized (MessageList.class) {
                                    messageParser = PARSER;
                                    if (messageParser == null) {
                                        messageParser = new DelegatingWrapper(DEFAULT_INSTANCE);
                                        PARSER = messageParser;
                                    }
                                }
                            }
                            return messageParser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageListBuilder(DEFAULT_INSTANCE);
                }
                return new MessageList();
            }
            // The schema object array names MessageItem as the element type of the repeated field.
            Object[] objArr = {"", MessageItem.class};
            MessageList defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objArr);
        }
        return (byte) 1;
    }
}
