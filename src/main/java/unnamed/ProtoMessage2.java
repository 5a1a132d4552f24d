/*
 * Protobuf-lite style message holding a bit field, a balance that starts at 1 and a repeated list
 * of PurchaseOptionMessage entries. The runtime reaches its message info, new instances, a
 * GeneratedFactory, the default instance and the parser through dynamicMethod.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedLiteMessage {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER = null;
    private int bitField0_;
    private int balance_ = 1;
    private ProtobufList purchaseOptions_;

    static {
        ProtoMessage2 defaultInstance = new ProtoMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedLiteMessage.registerDefaultInstance(ProtoMessage2.class, defaultInstance);
    }

    public ProtoMessage2() {
        // The repeated field starts as the shared EmptyLists.EMPTY rather than a list of its own.
        this.purchaseOptions_ = EmptyLists.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        MessageParser2 parser;
        // Codes are shifted down by one before the switch; code 2 and any code outside 1 and 3 to
        // 7 reach default, where throw null raises a NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object [] args = {"", "", FieldNames.VERIFIER, "", PurchaseOptionMessage.class};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", args);
            case 3:
                return new ProtoMessage2();
            case 4:
                return new GeneratedFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: the volatile PARSER is read without the lock and again
                // under the class lock, so concurrent first callers publish a single
                // InstanceParser.
                parser = PARSER;
                if (parser == null) {
                    Class class_ = ProtoMessage2.class;
                    synchronized (class_) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
