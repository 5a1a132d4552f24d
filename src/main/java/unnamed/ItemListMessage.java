/*
 * A protobuf-lite message holding a repeated item list and an optional details sub-message. The
 * runtime reaches it through dynamicMethod, which returns the initialized flag, schema info, new
 * instances, a builder, the shared default instance or the lazily made parser, depending on its
 * code. The default instance is made and registered when the class loads.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends GeneratedLiteMessage {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    /**
     * Starts as the shared empty list rather than null.
     */
    private ProtobufList items = EmptyLists.EMPTY;
    private DefaultMessage details;
    private int bitField0;

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted by one, so i = 7 lands on case 6 and yields the parser; i = 2 has no
        // case.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", SubMessage.class, ""});
            case 3:
                return new ItemListMessage();
            case 4:
                return new InstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field builds the parser at most once,
                // even across threads.
                MessageParser2 messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ItemListMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // Throwing null raises a NullPointerException for any unhandled code.
                throw null;
        }
    }

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        GeneratedLiteMessage.registerDefaultInstance(ItemListMessage.class, itemListMessage);
    }

    public final List getItemsList() {
        return this.items;
    }

    public final DefaultMessage getDetails() {
        DefaultMessage defaultMessage = this.details;
        if (defaultMessage == null) {
            // Returns the default details message instead of null when none is set.
            return DefaultMessage.getDefaultInstance();
        }
        return defaultMessage;
    }
}
